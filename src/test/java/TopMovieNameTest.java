/*
 * Runs TopMovieName in a child JVM with the ratings and movies samples and three output
 * directories, and checks each stage against values computed here from the same samples. The
 * averages stage must hold one line per rated movie, the top-ten stage ten ids in a fixed order,
 * and the names stage their titles in that order. A second run feeds ten movies with equal
 * averages, and a third with two arguments must exit with code 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TopMovieNameTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void ranksTheTenBestMoviesAndNamesThemBestFirst() throws Exception {
		ChildJvm run = ChildJvm.run(work.getRoot(), "TopMovieName", ChildJvm.sample("ratings.dat"), ChildJvm.sample("movies.dat"), "averages", "topTen", "names");
		assertEquals(run.output, 0, run.exitCode);

		Map<String, int[]> ratings = new HashMap<String, int[]>();
		for (String line : Files.readAllLines(Paths.get(ChildJvm.sample("ratings.dat")))) {
			// Splitting a ratings line on "::" gives the movie id in field 1 and the rating in
			// field 2; the array keeps the sum and count for each movie.
			int[] sumAndCount = ratings.computeIfAbsent(line.split("::")[1], movie -> new int[2]);
			sumAndCount[0] += Integer.parseInt(line.split("::")[2]);
			sumAndCount[1]++;
		}
		List<String> averages = ChildJvm.part(new File(work.getRoot(), "averages"));
		assertEquals(13, averages.size());
		for (String line : averages) {
			int[] sumAndCount = ratings.get(line.split("\t")[0]);
			// Each average is stored as 5 minus the mean rating, to within 1e-5: ratings 4 and 5
			// give a mean of 4.5, so 0.5 is expected.
			assertEquals(line, 5 - (float) sumAndCount[0] / sumAndCount[1], Float.parseFloat(line.split("\t")[1]), 1e-5);
		}

		List<String> topTen = ChildJvm.part(new File(work.getRoot(), "topTen"));
		List<String> ids = new ArrayList<String>();
		for (String line : topTen) {
			ids.add(line.split("\t")[0]);
		}
		assertEquals(Arrays.asList("4", "9", "1", "13", "7", "5", "11", "8", "2", "10"), ids);
		assertEquals("4\t5.0", topTen.get(0));

		Map<String, String> titles = titles();
		List<String> expectedNames = new ArrayList<String>();
		for (String id : ids) {
			expectedNames.add(titles.get(id));
		}
		// Titles are looked up by the ids in top-ten order, so the names must come out in that
		// same order.
		assertEquals(expectedNames, ChildJvm.part(new File(work.getRoot(), "names")));
	}

	@Test
	public void namesEveryMovieOfTheTenWhenAveragesTie() throws Exception {
		// Movies 1 and 10 share the average 5.0, so their join keys must still differ.
		Map<String, String> titles = titles();
		List<String> ratings = new ArrayList<String>();
		List<String> expectedNames = new ArrayList<String>();
		for (int movie = 1; movie <= 10; movie++) {
			// Each movie gets a single rating of 5 from user 1, so all ten averages tie.
			ratings.add("1::" + movie + "::5::0");
			expectedNames.add(titles.get(String.valueOf(movie)));
		}
		File ratingsFile = work.newFile("ratings.dat");
		Files.write(ratingsFile.toPath(), ratings);
		ChildJvm run = ChildJvm.run(work.getRoot(), "TopMovieName", ratingsFile.getPath(), ChildJvm.sample("movies.dat"), "averages", "topTen", "names");
		assertEquals(run.output, 0, run.exitCode);

		List<String> names = ChildJvm.part(new File(work.getRoot(), "names"));
		assertEquals(10, names.size());
		// Only membership is checked, because the order of tied movies is not fixed.
		assertTrue(names.toString(), names.containsAll(expectedNames));
	}

	/** The sample titles by movie id. */
	private static Map<String, String> titles() throws Exception {
		Map<String, String> titles = new HashMap<String, String>();
		for (String line : Files.readAllLines(Paths.get(ChildJvm.sample("movies.dat")))) {
			// Splitting a movies line on "::" gives the id in field 0 and the title in field 1.
			titles.put(line.split("::")[0], line.split("::")[1]);
		}
		return titles;
	}

	@Test
	public void wrongArgumentCountPrintsUsage() throws Exception {
		ChildJvm run = ChildJvm.run(work.getRoot(), "TopMovieName", "ratings.dat", "movies.dat");
		assertEquals(2, run.exitCode);
		assertTrue(run.output, run.output.startsWith("Usage: TopMovieName "));
	}
}
