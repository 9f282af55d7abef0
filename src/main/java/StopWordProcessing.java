/*
 * Removes common English stop words and non-letter characters from a line of text. The word list
 * lives in one static set shared by every instance in the JVM, so readStopWords must run before
 * processEachLine or no word counts as a stop word. processEachLine strips disallowed characters
 * and splits on spaces. It then drops tokens whose lower-cased form is in the set and joins the
 * rest, each preceded by a space. main runs these steps once on a sample sentence and prints the
 * result.
 */
import java.util.HashSet;
import java.util.Iterator;

/**
 * The sole purpose of this class is to ignore the stop words so that our output is not polluted by them
 */
public class StopWordProcessing
{

    /**
     * Static, so filling it through any instance fills it for all; it starts empty and only
     * readStopWords adds to it.
     */
    public static HashSet<String> stopWords = new HashSet<String>();

    /**
     * Loads and prints the list, then prints the cleaned sample along with the intermediate lines
     * that processEachLine prints.
     */
    public static void main(String[] args)
    {

        StopWordProcessing stopWordProcessing = new StopWordProcessing();
        stopWordProcessing.readStopWords();
        stopWordProcessing.printAllStopWords();
        String str = stopWordProcessing
                .processEachLine("string formatting services to log error messages. Note that as a consequence of this, you should take care when specifying the argument for these functions. A common mistake is to specify a string that includes formatting characters, as shown in the following example.");
        System.out.println(str);

    }

    /**
     * The lookup ignores case but kept words keep theirs: "The Cat sat" gives " Cat sat". Returns
     * "" when every token is a stop word, since nothing is appended.
     */
    public String processEachLine(String inputString)
    {

        // Everything except ASCII letters, apostrophes and spaces is removed, including digits and
        // tabs. For example "it's 2 a.m." becomes "it's  am", and "a<TAB>b" becomes "ab".
        // Apostrophes stay until the lookup, so contractions such as "it's" match their stop word.
        String newString = inputString.replaceAll("[^a-zA-Z' ]", "");
        // Prints the filtered line, and below the token count, to standard output on each call.
        System.out.println(newString);
        // Splits on runs of spaces only. A leading space gives an empty first token, which is not
        // a stop word and is kept, so " cat" becomes "  cat" with two leading spaces. Trailing
        // spaces give no trailing empty tokens.
        String[] inputStringArray = newString.split("[ ]+");

        System.out.println(inputStringArray.length);
        String buildString = "";
        for (int i = 0; i < inputStringArray.length; i++)
        {
            // Entries in the set are lower case, so "It's" is lower-cased to "it's" and matches.
            if (stopWords.contains(inputStringArray[i]
                    .toLowerCase()))
            {
                continue;
            }
            else
            {
                // Each kept token loses its apostrophes and gets a leading space, so the result
                // starts with a space. For example "The cat's mat" gives " cats mat". Input with no
                // letters gives " ", because the split yields one empty token that is kept.
                buildString = buildString + " " + inputStringArray[i].replace("'", "");
            }
        }
        return buildString;
    }

    /**
     * Prints one word per line in the set's iteration order, which for a HashSet follows no fixed
     * sequence.
     */
    public void printAllStopWords()
    {
        Iterator<String> itr = stopWords.iterator();
        while (itr.hasNext())
        {
            String line = itr.next();
            System.out.println(line);
        }
    }

    /**
     * Adds a fixed list of lower-case English stop words, among them contractions written with
     * apostrophes. Adding a word already present leaves the set unchanged, so the mappers'
     * repeated calls, one per record, keep it the same size.
     */
    public void readStopWords()
    {
        stopWords.add("a");
        stopWords.add("about");
        stopWords.add("above");
        stopWords.add("after");
        stopWords.add("again");
        stopWords.add("against");
        stopWords.add("all");
        stopWords.add("am");
        stopWords.add("an");
        stopWords.add("and");
        stopWords.add("any");
        stopWords.add("are");
        stopWords.add("aren't");
        stopWords.add("as");
        stopWords.add("at");
        stopWords.add("be");
        stopWords.add("because");
        stopWords.add("been");
        stopWords.add("before");
        stopWords.add("being");
        stopWords.add("below");
        stopWords.add("between");
        stopWords.add("both");
        stopWords.add("but");
        stopWords.add("by");
        stopWords.add("can");
        stopWords.add("can't");
        stopWords.add("cannot");
        stopWords.add("could");
        stopWords.add("couldn't");
        stopWords.add("did");
        stopWords.add("didn't");
        stopWords.add("do");
        stopWords.add("does");
        stopWords.add("doesn't");
        stopWords.add("doing");
        stopWords.add("don't");
        stopWords.add("down");
        stopWords.add("during");
        stopWords.add("each");
        stopWords.add("few");
        stopWords.add("for");
        stopWords.add("from");
        stopWords.add("further");
        stopWords.add("had");
        stopWords.add("hadn't");
        stopWords.add("has");
        stopWords.add("hasn't");
        stopWords.add("have");
        stopWords.add("haven't");
        stopWords.add("having");
        stopWords.add("he");
        stopWords.add("he'd");
        stopWords.add("he'll");
        stopWords.add("he's");
        stopWords.add("her");
        stopWords.add("here");
        stopWords.add("here's");
        stopWords.add("hers");
        stopWords.add("herself");
        stopWords.add("him");
        stopWords.add("himself");
        stopWords.add("his");
        stopWords.add("how");
        stopWords.add("how's");
        stopWords.add("i");
        stopWords.add("i'd");
        stopWords.add("i'll");
        stopWords.add("i'm");
        stopWords.add("i've");
        stopWords.add("if");
        stopWords.add("in");
        stopWords.add("into");
        stopWords.add("is");
        stopWords.add("isn't");
        stopWords.add("it");
        stopWords.add("it's");
        stopWords.add("its");
        stopWords.add("itself");
        stopWords.add("let's");
        stopWords.add("me");
        stopWords.add("more");
        stopWords.add("most");
        stopWords.add("mustn't");
        stopWords.add("my");
        stopWords.add("myself");
        stopWords.add("no");
        stopWords.add("nor");
        stopWords.add("not");
        stopWords.add("of");
        stopWords.add("off");
        stopWords.add("on");
        stopWords.add("once");
        stopWords.add("only");
        stopWords.add("or");
        stopWords.add("other");
        stopWords.add("ought");
        stopWords.add("our");
        stopWords.add("ours");
        stopWords.add("ourselves");
        stopWords.add("out");
        stopWords.add("over");
        stopWords.add("own");
        stopWords.add("same");
        stopWords.add("shan't");
        stopWords.add("she");
        stopWords.add("she'd");
        stopWords.add("she'll");
        stopWords.add("she's");
        stopWords.add("should");
        stopWords.add("shouldn't");
        stopWords.add("so");
        stopWords.add("some");
        stopWords.add("such");
        stopWords.add("than");
        stopWords.add("that");
        stopWords.add("that's");
        stopWords.add("the");
        stopWords.add("their");
        stopWords.add("theirs");
        stopWords.add("them");
        stopWords.add("themselves");
        stopWords.add("then");
        stopWords.add("there");
        stopWords.add("there's");
        stopWords.add("these");
        stopWords.add("they");
        stopWords.add("they'd");
        stopWords.add("they'll");
        stopWords.add("they're");
        stopWords.add("they've");
        stopWords.add("this");
        stopWords.add("those");
        stopWords.add("through");
        stopWords.add("to");
        stopWords.add("too");
        stopWords.add("under");
        stopWords.add("until");
        stopWords.add("up");
        stopWords.add("very");
        stopWords.add("was");
        stopWords.add("wasn't");
        stopWords.add("we");
        stopWords.add("we'd");
        stopWords.add("we'll");
        stopWords.add("we're");
        stopWords.add("we've");
        stopWords.add("were");
        stopWords.add("weren't");
        stopWords.add("what");
        stopWords.add("what's");
        stopWords.add("when");
        stopWords.add("when's");
        stopWords.add("where");
        stopWords.add("where's");
        stopWords.add("which");
        stopWords.add("while");
        stopWords.add("who");
        stopWords.add("who's");
        stopWords.add("whom");
        stopWords.add("why");
        stopWords.add("why's");
        stopWords.add("with");
        stopWords.add("won't");
        stopWords.add("would");
        stopWords.add("wouldn't");
        stopWords.add("you");
        stopWords.add("you'd");
        stopWords.add("you'll");
        stopWords.add("you're");
        stopWords.add("you've");
        stopWords.add("your");
        stopWords.add("yours");
        stopWords.add("yourself");
        stopWords.add("yourselves");

    }
}
