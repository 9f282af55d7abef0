/*
 * Checks StopWordProcessing twice: in process on one line, and as a program whose printed output
 * must end with the filtered sample sentence.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopWordProcessingTest {

	@Test
	public void dropsStopWordsWhateverTheirCaseAndKeepsOnlyLetters() {
		StopWordProcessing stopWordProcessing = new StopWordProcessing();
		stopWordProcessing.readStopWords();
		// "CAT's" loses its apostrophe, "2" and the punctuation vanish, and "The", "AND" and "the"
		// are dropped whatever their case; each kept word brings a leading space.
		assertEquals(" CATs Dogs Fox", stopWordProcessing.processEachLine("The CAT's 2 Dogs, AND the Fox!"));
	}

	@Test
	public void mainPrintsTheSampleSentenceWithoutItsStopWords() throws Exception {
		ChildJvm run = ChildJvm.run(null, "StopWordProcessing");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.endsWith(" string formatting services log error messages Note consequence take care"
				+ " specifying argument functions common mistake specify string includes formatting characters shown following example"
				+ System.lineSeparator()));
	}
}
