/*
 * Runs Movie_MaleCount in a child JVM with the sample users and ratings, movie id 1 and an output
 * directory, and expects a single line holding the number of that movie's ratings by male users.
 */
import static org.junit.Assert.assertEquals;
import static java.util.Collections.singletonList;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Movie_MaleCountTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void countsOnlyTheMaleRatingsOfTheMovie() throws Exception {
		// Movie 1 has four ratings, three of them by male users.
		ChildJvm run = ChildJvm.run(work.getRoot(), "Movie_MaleCount",
				ChildJvm.sample("users.dat"), ChildJvm.sample("ratings.dat"), "1", "out");
		assertEquals(run.output, 0, run.exitCode);
		assertEquals(singletonList("3"), ChildJvm.part(new File(work.getRoot(), "out")));
	}
}
