/*
 * Counts how many male users rated one given movie, using a single MapReduce job. main stores the
 * movie id in the configuration and adds the users file to the distributed cache. Each mapper's
 * setup loads that file into a map from user id to its second "::" field. map then emits 1 for
 * each ratings line whose movie field matches the id and whose user maps to "M", and the reducer
 * adds the ones.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.filecache.DistributedCache;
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

public class Movie_MaleCount{
	public static class Map extends Mapper<LongWritable, Text, Text, IntWritable>
	{
		private String MovieID = "";
		private Text txtMapOutputKey = new Text("");
		private final static IntWritable one = new IntWritable(1);

		// hash map for user details
		private HashMap<String, String> userDetails = new HashMap<String, String>();
		public void setup(Context context) throws IOException, InterruptedException
		{
			Configuration conf = context.getConfiguration();
			MovieID = conf.get("MovieID");
			System.out.println("My Movie ID: "+MovieID);
			Path[] files = DistributedCache.getLocalCacheFiles(context.getConfiguration());
			for(Path p:files)
			{

				System.out.println("File Path: "+p.getName());
				// The cached file is opened by its bare name, so it is resolved against the task's
				// current working directory, not the full local cache path.
				BufferedReader br = new BufferedReader(new FileReader(new File(p.getName())));
				String str=null;

				while((str = br.readLine()) != null)
				{
					String[] line = str.split("::");
					// Lines with fewer than two "::" fields are ignored; a repeated user id keeps
					// the last value read.
					if(line.length > 1)
					{
						userDetails.put(line[0].trim(), line[1].trim());
					}
				}
				br.close();
			}
		}

		/**
		 * Only lines for the requested movie are written, always with the same trimmed id as key,
		 * so the reducer gets one key and writes one count.
		 */
		@Override
		public void map(LongWritable key, Text value, Context context) throws IOException, InterruptedException
		{
			// split the ratings.dat line
			String[] ratingData = value.toString().split("::");

			// checking if the movie id is the requested one
			if(MovieID.trim().equals(ratingData[1].trim()))
			{
				// If Male then send as output
				if(userDetails.get(ratingData[0]).trim().equals("M"))
				{
					txtMapOutputKey.set(ratingData[1].trim());
					context.write(txtMapOutputKey, one);
				}
			}
		}
	}

	/**
	 * The null output key makes the text output write just the number.
	 */
	public static class Reduce extends Reducer<Text ,IntWritable, NullWritable, IntWritable>
	{
		private IntWritable result = new IntWritable();
		public void reduce(Text key, Iterable<IntWritable> values, Context context) throws IOException, InterruptedException
		{
			// adding the Male counts of the movie ID
			int sum = 0;
			for (IntWritable val : values)
			{
				sum += val.get();
			}
			result.set(sum);
			context.write(null, result);
		}
	}

	public static void main(String[] args) throws Exception
	{
		Configuration conf = new Configuration();

		if (args.length != 4) {
			System.err.println("Usage: Movie_MaleCount <input: users.dat> <input: ratings.dat> MovieID <output>");
			System.exit(2);
		}
		// The id and the cache file are put in conf before the Job is created, because the Job
		// copies the configuration.
		conf.set("MovieID", args[2]);

		System.out.println("input Path1: "+args[0]);
		System.out.println("input Path1: "+args[1]);
		System.out.println("output Path: "+args[3]);

		// putting users.dat in cache
		DistributedCache.addCacheFile(new URI(args[0]), conf);

		Job countJob = new Job(conf, "MaleCounts");
		countJob.setJarByClass(Movie_MaleCount.class);
		countJob.setMapperClass(Map.class);
		countJob.setReducerClass(Reduce.class);
		countJob.setOutputKeyClass(Text.class);
		countJob.setOutputValueClass(IntWritable.class);
		FileInputFormat.addInputPath(countJob,new Path(args[1]) );
		FileOutputFormat.setOutputPath(countJob,new Path(args[3]) );
		countJob.waitForCompletion(true);
	}

}
