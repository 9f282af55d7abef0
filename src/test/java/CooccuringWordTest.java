/*
 * Runs CooccuringWord in a child JVM on the sample text with four output directories, then reads
 * each single part file back. The pair and word counts are tab-separated key and count lines. Each
 * sorted directory must hold the same records with a comma in place of the tab, highest count
 * first. A run with one argument must exit with code 2 and print usage.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CooccuringWordTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void writesPairsAndWordCountsOfTheSampleText() throws Exception {
		// The sample text holds the line "It is what it is.", which keeps no word.
		ChildJvm run = ChildJvm.run(work.getRoot(), "CooccuringWord", ChildJvm.sample("text.txt"), "pairs", "sortedPairs", "words", "sortedWords");
		assertEquals(run.output, 0, run.exitCode);

		List<String> pairs = ChildJvm.part(new File(work.getRoot(), "pairs"));
		assertEquals(14, pairs.size());
		for (String pair : pairs) {
			// Each pair line is two lowercase words joined by '#', then a tab and a count, such as
			// "quick#brown\t2".
			assertTrue(pair, pair.matches("[a-z]+#[a-z]+\t[0-9]+"));
		}
		assertTrue(pairs.contains("quick#brown\t2"));
		assertSortedByCount(pairs, ChildJvm.part(new File(work.getRoot(), "sortedPairs")));

		List<String> words = ChildJvm.part(new File(work.getRoot(), "words"));
		assertEquals(Arrays.asList("brown\t3", "dog\t2", "forest\t2", "fox\t2", "jumps\t1", "lazy\t1", "quick\t2", "quiet\t1", "runs\t1", "sleeps\t1"), words);
		assertSortedByCount(words, ChildJvm.part(new File(work.getRoot(), "sortedWords")));
	}

	/** The sorted output holds the same "key,count" records, highest count first. */
	private static void assertSortedByCount(List<String> counted, List<String> sorted) {
		assertEquals(counted.size(), sorted.size());
		for (int i = 0; i < sorted.size(); i++) {
			// "quick#brown\t2" is looked for as "quick#brown,2"; the position of each record is
			// not compared here.
			assertTrue(sorted.toString(), sorted.contains(counted.get(i).replace('\t', ',')));
			// The first record has nothing before it; after that, counts may tie but never rise.
			assertTrue(sorted.toString(), i == 0 || count(sorted.get(i - 1)) >= count(sorted.get(i)));
		}
	}

	private static int count(String record) {
		return Integer.parseInt(record.split(",")[1]);
	}

	@Test
	public void wrongArgumentCountPrintsUsage() throws Exception {
		ChildJvm run = ChildJvm.run(work.getRoot(), "CooccuringWord", "text.txt");
		assertEquals(2, run.exitCode);
		assertTrue(run.output, run.output.startsWith("Usage: CooccuringWord "));
	}
}
