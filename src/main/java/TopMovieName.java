import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.FloatWritable;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.Mapper;
import org.apache.hadoop.mapreduce.Reducer;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.input.MultipleInputs;
import org.apache.hadoop.mapreduce.lib.input.TextInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;
import org.apache.hadoop.util.GenericOptionsParser;

public class TopMovieName {
	public static class MovieAvgCountMap extends Mapper<LongWritable, Text, LongWritable, IntWritable> {
	
	@Override
	public void map(LongWritable key, Text value, Context context) throws IOException,InterruptedException {
		LongWritable output1 = new LongWritable();
		IntWritable output2 = new IntWritable();
		
		String[] stringTokenize = value.toString().split("::");
		
		// The movie code is the second "::" field and the rating is the third. A malformed line
		// throws and fails the task.
		long movie_code = Integer.parseInt(stringTokenize[1]);
		int rating = Integer.parseInt(stringTokenize[2]);
		
		output1.set(movie_code);
		output2.set(rating);
		context.write(output1, output2);
		}
	}

		public static class MovieAvgCountReduce extends Reducer<LongWritable, IntWritable, LongWritable, FloatWritable> {
		
		private FloatWritable result = new FloatWritable();
		
		@Override
		public void reduce(LongWritable key, Iterable<IntWritable> values, Context context) throws IOException ,InterruptedException {
			// Hadoop calls reduce only for keys that have values, so count is at least 1 at the
			// division.
			float average = 0;
			float sum = 0;
			int count = 0;
			for (IntWritable val : values) {
				sum += val.get();
				count++;
			}
			/* Store 5 minus the average rating so that ascending key order ranks the highest averages first */
			average = 5-(sum / count);
		       	result.set(average);
			context.write(key, result);
			}
		}
		
/* Joins movie code + avg rating with movie code + movie name so as to output the movie names */
	public static class MovieTitle_JoinReduce extends Reducer<Text, Text, Text, Text> {
		
		@Override
		public void reduce(Text key, Iterable<Text> values, Context context) throws IOException ,InterruptedException {
			
			String rating_key = null;
			String movieName = null;
			for (Text value : values) {
				
				if (value.charAt(0) == 'A') {
				// Builds the map key by appending "#" and the movie code to the average that job 2
				// wrote. For example "A3.75" with key "42" gives "3.75#42". Averages of one digit
				// before the point sort as text in numeric order, and '#' sorts before any digit, so
				// movies with equal averages still get distinct keys, ordered by their code text.
				rating_key = value.toString().substring(1)+"#"+key.toString();
				} 
				else if (value.charAt(0) == 'B') {
				movieName = value.toString().substring(1);
				}
					if(rating_key != null && movieName != null){
					ratedMovies.put(rating_key,new Text(movieName));
					} 
			}
		/* TreeMap keeps the entries sorted by key. Once it holds at least 10 entries, the movie names are written out once;
		   namesWritten stops any further printing. */

		if (ratedMovies.size()>=10 && !namesWritten)
		{
		// Descending TreeMap order puts the highest average first, as job 2 ranks them.
		Iterator<Map.Entry<String, Text>>  itr = ratedMovies.descendingMap().entrySet().iterator();
		int count =0;
			while(itr.hasNext()) {
			Map.Entry<String, Text> val = itr.next();
				if (count > (10 ))
				{  
				 break;
				}
			/* Final output is the movie name */
			context.write(null,val.getValue());
			count++;
			}
		// Sets namesWritten to true, so later reduce calls in this task write nothing more.
		namesWritten = !namesWritten;
		}
	}
}
		/* Mapper to read file1 which contains movie code and avg rating */
	public static class ReadFile1Map extends Mapper<LongWritable, Text, Text, Text> {
		
		@Override
		public void map(LongWritable key, Text value, Context context) throws IOException,InterruptedException {
		// Job 2 writes tab-separated key and value text, so field 0 is the movie code and field 1
		// is the rating.
		String[] stringTokenize = value.toString().split("\t");
		// The "A" tag lets the join reducer tell rating records from title records, which are
		// tagged "B".
		context.write(new Text(stringTokenize[0]), new Text("A"+stringTokenize[1]));
		}
	}
	
	/* Mapper to read file2 which contains movie code, movie name and movie type. */
	
	public static class ReadFile2Map extends Mapper<LongWritable, Text, Text, Text> {
		
		@Override
		public void map(LongWritable key, Text value, Context context) throws IOException,InterruptedException {
			Text output1 = new Text();
			Text output2 = new Text();
			String[] stringTokenize = value.toString().split("::");
			String movie_code = stringTokenize[0];
			String Movie_Title = stringTokenize[1];
			output1.set(movie_code);
			output2.set("B"+Movie_Title);
			context.write(output1,output2);
		}
	}

	/*TopTen list based on the average movie rating sorted in decending order*/
	
	public static class TopTenCountMap extends Mapper<LongWritable, Text, FloatWritable, LongWritable> {
	
		@Override
		public void map(LongWritable key, Text value, Context context) throws IOException,InterruptedException {
			LongWritable output1 = new LongWritable();
			FloatWritable output2 = new FloatWritable();

			String[] stringTokenize = value.toString().split("\t");

			long movie_code = Integer.parseInt(stringTokenize[0]);
			float avg_rating = Float.parseFloat(stringTokenize[1]);

			output1.set(movie_code);
			output2.set(avg_rating);

			// The float key is "5 minus average", so the shuffle's ascending key sort puts the
			// best-rated movies first.
			context.write(output2, output1);
		}
	}

	public static class TopTenCountReduce extends Reducer<FloatWritable, LongWritable, Text, Text> {
	
		@Override
		public void reduce(FloatWritable key, Iterable<LongWritable> values, Context context) throws IOException,InterruptedException {
			float avgRating = key.get();
			Text movieId = new Text();
			Text rating = new Text();

			for (LongWritable val : values) {
			   FloatWritable key1 = new FloatWritable();
			   // Turns the sort key back into the real average. For example a key of 0.25 gives
			   // 4.75.
			   key1.set(5-avgRating);
			   if (count >= 10) break;
			   movieId.set(val.toString());
			   rating.set(key1.toString());
			context.write(movieId, rating);
			count+=1;
			   
			}
		}
	}
	
	/**
	 * Static, so the limit of 10 counts across every key this reduce task handles, not per key.
	 */
	public static int count = 0;
	
	/**
	 * Static, so it keeps entries across reduce calls in the same task. The join gathers many
	 * movies before the ten-entry check passes.
	 */
	private static TreeMap <String, Text> ratedMovies = new TreeMap <String, Text>();
	public static boolean namesWritten = false;
		
public static void main(String[] args) throws IOException, ClassNotFoundException, InterruptedException {
		Configuration conf = new Configuration();
		String[] otherArgs = new GenericOptionsParser(conf, args).getRemainingArgs();
		if (otherArgs.length != 5) {
			System.err.print("Usage: TopMovieName <input1:ratings.dat><input2:movies.dat><temporarylocation><TopTepRatedMovies><TopTenMovieNames>");
			System.exit(2);
		}
		
	/* JOB 1 */

/* Below job reads movie code and rating as input and outputs movie code and 5 minus the avg rating */
		@SuppressWarnings("deprecation")
		Job job1 = new Job(conf, "TopMovieName_ Job1");
		job1.setJarByClass(TopMovieName.class);
		job1.setMapperClass(MovieAvgCountMap.class);
		job1.setReducerClass(MovieAvgCountReduce.class);
		job1.setMapOutputKeyClass(LongWritable.class);
		job1.setMapOutputValueClass(IntWritable.class);
		job1.setOutputKeyClass(LongWritable.class);
		job1.setOutputValueClass(FloatWritable.class);
		FileInputFormat.addInputPath(job1, new Path(otherArgs[0]));
		// The output directory must not already exist, or the job fails at submission.
		FileOutputFormat.setOutputPath(job1, new Path(otherArgs[2]));
		
		/* JOB 2 */
	        @SuppressWarnings("deprecation")
		Job job2 = new Job(conf, "TopMovieName_ Job2");
		
	        // Job 2 is configured only after job 1 succeeds, because its input is job 1's output.
	        if (job1.waitForCompletion(true)) {
		
		job2.setJarByClass(TopMovieName.class);
		job2.setMapperClass(TopTenCountMap.class);
		job2.setReducerClass(TopTenCountReduce.class);
		job2.setMapOutputKeyClass(FloatWritable.class);
		job2.setMapOutputValueClass(LongWritable.class);		
		job2.setOutputKeyClass(Text.class);
		job2.setOutputValueClass(Text.class);
		FileInputFormat.addInputPath(job2, new Path(otherArgs[2]));
		FileOutputFormat.setOutputPath(job2, new Path(otherArgs[3]));
		}
		else {
		System.exit(1);
		}

		/* JOB 3 */
		if (job2.waitForCompletion(true)) {

	@SuppressWarnings("deprecation")
		Job job3 = new Job(conf, "TopMovieName__ Job3");
		job3.setJarByClass(TopMovieName.class);
		//This is the mapper function which writes or reads movie code then rating 
		job3.setMapperClass(ReadFile1Map.class);
		//This is the mapper function which writes or reads movie code , movie name then movie type
		job3.setMapperClass(ReadFile2Map.class);
		job3.setReducerClass(MovieTitle_JoinReduce.class);		
		job3.setMapOutputKeyClass(Text.class);
		job3.setMapOutputValueClass(Text.class);
		job3.setOutputKeyClass(Text.class);
		job3.setOutputValueClass(Text.class);
		// MultipleInputs picks the mapper for each path, so these settings decide which mapper
		// reads which input.
		MultipleInputs.addInputPath(job3,new Path(otherArgs[3]),TextInputFormat.class, ReadFile1Map.class);
		MultipleInputs.addInputPath(job3,new Path(otherArgs[1]),TextInputFormat.class, ReadFile2Map.class);
		FileOutputFormat.setOutputPath(job3,new Path(otherArgs[4]));
		System.exit(job3.waitForCompletion(true) ? 0 : 1);
		}
		System.exit(1);
		}
	}
