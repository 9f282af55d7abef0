import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: starts a program's main in a child JVM, as a user starts it, and keeps its exit
 * code and its merged standard output and error.
 */
class ChildJvm {
	final int exitCode;
	final String output;

	private ChildJvm(int exitCode, String output) {
		this.exitCode = exitCode;
		this.output = output;
	}

	static ChildJvm run(File workDir, String mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), mainClass));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(workDir).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new ChildJvm(process.waitFor(), output);
	}

	/** The lines that a job wrote to the single part file of its output directory. */
	static List<String> part(File outputDir) throws Exception {
		return Files.readAllLines(new File(outputDir, "part-r-00000").toPath());
	}

	static String sample(String name) {
		return new File("src/test/resources", name).getAbsolutePath();
	}
}
