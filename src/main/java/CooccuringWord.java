/*
 * Runs four chained MapReduce jobs over a text input. The first cleans each line with
 * StopWordProcessing and counts adjacent word pairs as "first#second" keys. The second rereads
 * those counts, keys each pair by its negated count so the shuffle orders them from highest to
 * lowest, and writes "pair,count" lines. The third and fourth do the same for single words: count
 * each kept word in the original input, then write "word,count" in descending order. main starts
 * each job only after the one before it succeeds.
 */
import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.Mapper;
import org.apache.hadoop.mapreduce.Reducer;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;
import org.apache.hadoop.util.GenericOptionsParser;

public class CooccuringWord {

	public static String CSV_TOKEN_SEPARATOR_CONFIG = ",";
	public static int count =0;
	// co-occurence for the word
	public static class ReadDocumentMap extends Mapper<LongWritable, Text, Text, IntWritable>
	{ 
		/**
		 * Each cleaned line starts with a space, so the whitespace split puts an empty token
		 * first. For kept words x y z the tokens are "", x, y, z. The emitted keys are "#x",
		 * "x#y", "y#z" and "z#y", plus the marginal keys "#", "x#", "y#" and "z#". Each key
		 * carries the value 1.
		 */
		@Override
		public void map(LongWritable key, Text value, Context context) throws IOException, InterruptedException
		{
			Text pair1 = new Text();
			Text pair2 = new Text();
			IntWritable one = new IntWritable(1);
			// A new instance is made for each record, but the stop-word set is static, so
			// reloading it re-adds the same words without growing it; the whole set is printed to
			// standard output for each record.
			StopWordProcessing stopWordProcessing = new StopWordProcessing();
			stopWordProcessing.readStopWords();
			stopWordProcessing.printAllStopWords();

			String str = value.toString();

			if(str.length()>1){
				String val =stopWordProcessing.processEachLine(str);
				String[] stringTokenize = val.split("\\s+");
				// A line that keeps no word gives a single empty token, and has no pair to emit.
				for(int i=0;stringTokenize.length>1 && i<stringTokenize.length;i++){
					if(i == 0){
						pair1.set(stringTokenize[i]+"#"+stringTokenize[i+1]);
						context.write(pair1, one);
					}else if(i==stringTokenize.length-1){
						// The last token has no right neighbour, so it is paired with its left
						// neighbour in reverse order, as in "z#y".
						pair2.set(stringTokenize[i]+"#"+stringTokenize[i-1]);
						context.write(pair2, one);
					}else{
						pair1.set(stringTokenize[i]+"#"+stringTokenize[i+1]);
						context.write(pair1, one);
					}
					pair1.set(stringTokenize[i]+"#");
					context.write(pair1,one);
				}
			}
		}
	}
	
	public static class CooccuringReduce extends Reducer<Text,IntWritable,Text,IntWritable> 
	{
		@Override
		public void reduce(Text key, Iterable<IntWritable> values,Context context) throws IOException, InterruptedException 
		{
			int sum = 0; 
			IntWritable total = new IntWritable();
			for (IntWritable val : values) 
			{
				sum += val.get();
			}

			// The "#" key from the empty first token is one character long and is dropped here;
			// this check also keeps charAt(1) below in range.
			if(key.toString().length() >1){
				String[] str = key.toString().split("#");
				// A key is written only if splitting on "#" gives at least two parts, its first
				// part is not empty and its second character is not '#'. So the marginal "w#"
				// keys, the "#w" keys of the empty first token and pairs whose first word has one
				// letter, such as "a#b", are dropped.
				if(!str[0].equals(" ") && !str[0].equals(null)&& !str[0].equals("")&& !(key.toString().charAt(1) =='#')  && str.length >1){	
					total.set(sum);
					context.write(key, total);
				}
			}
		}  
	}
	
	/**
	 * Counts how many values each word received rather than adding them, which gives the same
	 * total because ReadCountMap writes 1 for each occurrence. Keys that are empty, a space, a tab
	 * or a newline are skipped, which drops the leading empty token of each cleaned line.
	 */
	public static class ReadWordCount extends Reducer<Text,LongWritable,Text,LongWritable> 
	{
		@Override
		public void reduce(Text key, Iterable<LongWritable> values,Context context) throws IOException, InterruptedException 
		{
			long sum = 0; 
			String str = key.toString();
			LongWritable total = new LongWritable();
			
			if(!str.equals(" ") && str!=null && !str.equals("") && !str.equals("\t") && !str.equals("\n")){	
				for (LongWritable val : values)
				{
					sum+=1;
					System.out.println("Sum: " +sum);
				}
				
				total.set(sum);
				System.out.println(" Final Sum: " +sum);
				context.write(key, total);
			}
		}
	}

	/**
	 * Reads the original input, not the pair counts. It cleans each line as ReadDocumentMap does
	 * and writes every token with 1, including the leading empty token.
	 */
	public static class ReadCountMap extends Mapper<LongWritable, Text, Text, LongWritable>
	{ 
		@Override
		public void map(LongWritable key, Text value, Context context) throws IOException, InterruptedException
		{	// load the stopwords locally in the memory of each mapper
			Text pair1 = new Text();
			LongWritable one = new LongWritable(1);
			StopWordProcessing stopWordProcessing = new StopWordProcessing();
			stopWordProcessing.readStopWords();
			stopWordProcessing.printAllStopWords();

			String str = value.toString();

			if(str.length()>1){
				String val =stopWordProcessing.processEachLine(str);
				String[] stringTokenize = val.split("\\s+");
				for(int i=0;i<stringTokenize.length;i++){

					pair1.set(stringTokenize[i]);
					context.write(pair1, one);

				}
			}
		}
	}

	// Calculate total co-occurence: Map
	public static class CalculateMap extends Mapper<LongWritable, Text, IntWritable, Text>
	{ 
		/**
		 * Reads the first job's text output, where each line is the pair, a tab, then the count.
		 * The count is negated because IntWritable keys sort ascending: counts 5 and 2 become -5
		 * and -2, so the pair seen 5 times reaches the reducer first.
		 */
		@Override
		public void map(LongWritable key, Text value, Context context) throws IOException, InterruptedException
		{	
			String[] stringTokenize = value.toString().split("\\s+");
			Text pair1 = new Text();
			if(stringTokenize.length>1)
				pair1.set(stringTokenize[0]);

			IntWritable pair_count = new IntWritable();
			// negative value of the count of the word
			pair_count.set(-Integer.parseInt(stringTokenize[1]));
			context.write(pair_count, pair1);
		}
	}
	// Calculate total co-occurence: finalReduce
	public static class finalReduce extends Reducer<IntWritable,Text,NullWritable,Text> 
	{
		/**
		 * Negates the key back and writes each pair as "pair,count"; with a null key the text
		 * output writes only that string.
		 */
		@Override
		public void reduce(IntWritable key, Iterable<Text> values,Context context) throws IOException, InterruptedException 
		{
			int count = key.get();
			count = -count;
			for (Text val : values) 
			{
				String str = val.toString()+ "," + count;
				val.set(str);
				context.write(null, val);
			}
		}  
	}

	/**
	 * Reads the word-count lines (word, tab, count) and keys each word by its negated count. A
	 * line without a tab or with a non-numeric count throws inside the try; its stack trace is
	 * printed and the line is skipped.
	 */
	public static class ReadCountIncreaseMap extends Mapper<LongWritable, Text, LongWritable, Text>
	{	
		@Override
		public void map(LongWritable key, Text value, Context context) throws IOException, InterruptedException
		{
			Text data = new Text();
			LongWritable rat = new LongWritable();
			String[] inputData = value.toString().split("\t");

			try{
				long i =Long.parseLong(inputData[1]);
				i =-i;
				data.set(inputData[0]);
				rat.set(i);
				context.write(rat,data);
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	}


	public static class ReadCountIncreaseRed extends Reducer<LongWritable, Text, NullWritable, Text>
	{
		/**
		 * Same as finalReduce with long counts: key -7 with value "cat" is written as "cat,7".
		 */
		public void reduce(LongWritable key, Iterable<Text> values, Context context) 
				throws IOException, InterruptedException {
			long count;
			count = key.get();
			count = -count;

			for (Text val : values){
				String str = val.toString()+ "," + count;
				val.set(str);
				context.write(null, val);
			}
		}
	}


	/**
	 * Expects five paths: text input, pair-count directory, sorted pair output, word-count
	 * directory and sorted word output. Each Job is created first but configured only after its
	 * predecessor's waitForCompletion returns true; a failure exits with status 1.
	 */
	public static void main(String[] args) throws IOException, ClassNotFoundException, InterruptedException
	{
		Configuration conf = new Configuration();
		String[] otherArgs = new GenericOptionsParser(conf, args).getRemainingArgs();
		if(otherArgs.length != 5) {
			System.err.print("Usage: CooccuringWord <input1:file path><input2:intermediatelocation><input3:output_Coocurrence><input4: intermediate><input5:output_WordCount> ");
			System.exit(2);
		}
		// Job for Coocurrence
		Job job1 = new Job(conf, "CooccuringWord_Job1");
		job1.setJarByClass(CooccuringWord.class);
		job1.setMapperClass(ReadDocumentMap.class);
		job1.setReducerClass(CooccuringReduce.class);

		// map's output key and value
		job1.setMapOutputKeyClass(Text.class);
		job1.setMapOutputValueClass(IntWritable.class);

		// reduce's output key and value
		job1.setOutputKeyClass(Text.class);
		job1.setOutputValueClass(IntWritable.class);

		// set input and output path
		FileInputFormat.addInputPath(job1, new Path(otherArgs[0]));
		FileOutputFormat.setOutputPath(job1, new Path (otherArgs[1]));

		 Job job2, wordCountJob;
		job2 = new Job(conf, "CooccuringWord_Job1");

		if(job1.waitForCompletion(true)){
			job2.setJarByClass(TopMovieName.class);
			job2.setMapperClass(CalculateMap.class);
			job2.setReducerClass(finalReduce.class);

			job2.setMapOutputKeyClass(IntWritable.class);
			job2.setMapOutputValueClass(Text.class);

			// reduce's output key and value
			job2.setOutputKeyClass(IntWritable.class);
			job2.setOutputValueClass(Text.class);


			// set input and output path
			//Will read from the intermediate folder
			FileInputFormat.addInputPath(job2, new Path(otherArgs[1]));
			FileOutputFormat.setOutputPath(job2, new Path (otherArgs[2]));

		}else{
			System.exit(1);
		}

		wordCountJob = new Job(conf, "CooccuringWord_Job1");
		if(job2.waitForCompletion(true)){
			wordCountJob.setJarByClass(CooccuringWord.class);
			wordCountJob.setMapperClass(ReadCountMap.class);
			wordCountJob.setReducerClass(ReadWordCount.class);


			wordCountJob.setMapOutputKeyClass(Text.class);
			wordCountJob.setMapOutputValueClass(LongWritable.class);

			// reduce's output key and value
			wordCountJob.setOutputKeyClass(Text.class);
			wordCountJob.setOutputValueClass(LongWritable.class);
			// The word count reads the original input again, so it depends on the pair jobs only
			// succeeding, not on their output.
			FileInputFormat.addInputPath(wordCountJob, new Path(otherArgs[0]));

			FileOutputFormat.setOutputPath(wordCountJob, new Path (otherArgs[3]));

		}else{
			System.exit(1);
		}

		Job ReadCountIncreaseJob = new Job(conf, "CooccuringWord_Job1");
		if(wordCountJob.waitForCompletion(true)){
			ReadCountIncreaseJob.setJarByClass(CooccuringWord.class);
			ReadCountIncreaseJob.setMapperClass(ReadCountIncreaseMap.class);
			ReadCountIncreaseJob.setReducerClass(ReadCountIncreaseRed.class);

			// map's output key and value
			ReadCountIncreaseJob.setMapOutputKeyClass(LongWritable.class);
			ReadCountIncreaseJob.setMapOutputValueClass(Text.class);

			// reduce's output key and value
			ReadCountIncreaseJob.setOutputKeyClass(NullWritable.class);
			ReadCountIncreaseJob.setOutputValueClass(Text.class);

			FileInputFormat.addInputPath(ReadCountIncreaseJob, new Path(otherArgs[3]));
			FileOutputFormat.setOutputPath(ReadCountIncreaseJob, new Path (otherArgs[4]));

		}else{
			System.exit(1);
		}

		System.exit(ReadCountIncreaseJob.waitForCompletion(true) ? 0 : 1);

	}


}
