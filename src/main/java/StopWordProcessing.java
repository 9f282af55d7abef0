import java.util.HashSet;
import java.util.Iterator;

/**
 * The sole purpose of this class is to ignore the stop words so that our output is not polluted by them
 */
public class StopWordProcessing
{

    /**
     * Static, so every instance in a JVM shares one set, and anything added stays until the JVM
     * exits.
     */
    public static HashSet<String> bankingKeyWordsGroup = new HashSet<String>();

    /**
     * Fills the set and runs processEachLine on a sample sentence to show the filtered result.
     */
    public static void main(String[] args)
    {

        StopWordProcessing br = new StopWordProcessing();
        br.readStopWords();
        br.printAllgetBankingKeyWordsGroup();
        String str = br
                .processEachLine("string formatting services to log error messages. Note that as a consequence of this, you should take care when specifying the argument for these functions. A common mistake is to specify a string that includes formatting characters, as shown in the following example.");
        System.out.println(str);

    }

    public String processEachLine(String inputString)
    {

        // Everything except ASCII letters, apostrophes and spaces is removed, including digits and
        // tabs. For example "it's 2 a.m." becomes "it's  am", and "a<TAB>b" becomes "ab".
        // Apostrophes stay until the lookup, so contractions such as "it's" match their stop word.
        String newString = inputString.replaceAll("[^a-zA-Z' ]", "");
        // Debug output. Inside a task it goes to the task's stdout log.
        System.out.println(newString);
        // Splits on runs of spaces. A leading space gives an empty first token, which is not a
        // stop word and is kept.
        String[] inputStringArray = newString.split("[ ]+");

        System.out.println(inputStringArray.length);
        String buidString = "";
        for (int i = 0; i < inputStringArray.length; i++)
        {
            // Tokens are compared in lower case, so "The" is dropped, but kept tokens keep their
            // original case.
            if (bankingKeyWordsGroup.contains(inputStringArray[i]
                    .toLowerCase()))
            {
                continue;
            }
            else
            {
                // Each kept token loses its apostrophes and gets a leading space, so the result
                // starts with a space. For example "The cat's mat" gives " cats mat". Input with no
                // letters gives " ", because the split yields one empty token that is kept.
                buidString = buidString + " " + inputStringArray[i].replace("'", "");
            }
        }
        return buidString;
    }

    /**
     * Prints every stop word to standard output. The mappers call this once per input record.
     */
    public void printAllgetBankingKeyWordsGroup()
    {
        Iterator<String> itr = bankingKeyWordsGroup.iterator();
        while (itr.hasNext())
        {
            String line = itr.next();
            System.out.println(line);
        }
    }

    /**
     * Only adds, never clears. Repeated calls leave the set unchanged because a HashSet ignores
     * duplicates.
     */
    public void readStopWords()
    {
        bankingKeyWordsGroup.add("a");
        bankingKeyWordsGroup.add("about");
        bankingKeyWordsGroup.add("above");
        bankingKeyWordsGroup.add("after");
        bankingKeyWordsGroup.add("again");
        bankingKeyWordsGroup.add("against");
        bankingKeyWordsGroup.add("all");
        bankingKeyWordsGroup.add("am");
        bankingKeyWordsGroup.add("an");
        bankingKeyWordsGroup.add("and");
        bankingKeyWordsGroup.add("any");
        bankingKeyWordsGroup.add("are");
        bankingKeyWordsGroup.add("aren't");
        bankingKeyWordsGroup.add("as");
        bankingKeyWordsGroup.add("at");
        bankingKeyWordsGroup.add("be");
        bankingKeyWordsGroup.add("because");
        bankingKeyWordsGroup.add("been");
        bankingKeyWordsGroup.add("before");
        bankingKeyWordsGroup.add("being");
        bankingKeyWordsGroup.add("below");
        bankingKeyWordsGroup.add("between");
        bankingKeyWordsGroup.add("both");
        bankingKeyWordsGroup.add("but");
        bankingKeyWordsGroup.add("by");
        bankingKeyWordsGroup.add("can");
        bankingKeyWordsGroup.add("can't");
        bankingKeyWordsGroup.add("cannot");
        bankingKeyWordsGroup.add("could");
        bankingKeyWordsGroup.add("couldn't");
        bankingKeyWordsGroup.add("did");
        bankingKeyWordsGroup.add("didn't");
        bankingKeyWordsGroup.add("do");
        bankingKeyWordsGroup.add("does");
        bankingKeyWordsGroup.add("doesn't");
        bankingKeyWordsGroup.add("doing");
        bankingKeyWordsGroup.add("don't");
        bankingKeyWordsGroup.add("down");
        bankingKeyWordsGroup.add("during");
        bankingKeyWordsGroup.add("each");
        bankingKeyWordsGroup.add("few");
        bankingKeyWordsGroup.add("for");
        bankingKeyWordsGroup.add("from");
        bankingKeyWordsGroup.add("further");
        bankingKeyWordsGroup.add("had");
        bankingKeyWordsGroup.add("hadn't");
        bankingKeyWordsGroup.add("has");
        bankingKeyWordsGroup.add("hasn't");
        bankingKeyWordsGroup.add("have");
        bankingKeyWordsGroup.add("haven't");
        bankingKeyWordsGroup.add("having");
        bankingKeyWordsGroup.add("he");
        bankingKeyWordsGroup.add("he'd");
        bankingKeyWordsGroup.add("he'll");
        bankingKeyWordsGroup.add("he's");
        bankingKeyWordsGroup.add("her");
        bankingKeyWordsGroup.add("here");
        bankingKeyWordsGroup.add("here's");
        bankingKeyWordsGroup.add("hers");
        bankingKeyWordsGroup.add("herself");
        bankingKeyWordsGroup.add("him");
        bankingKeyWordsGroup.add("himself");
        bankingKeyWordsGroup.add("his");
        bankingKeyWordsGroup.add("how");
        bankingKeyWordsGroup.add("how's");
        bankingKeyWordsGroup.add("i");
        bankingKeyWordsGroup.add("i'd");
        bankingKeyWordsGroup.add("i'll");
        bankingKeyWordsGroup.add("i'm");
        bankingKeyWordsGroup.add("i've");
        bankingKeyWordsGroup.add("if");
        bankingKeyWordsGroup.add("in");
        bankingKeyWordsGroup.add("into");
        bankingKeyWordsGroup.add("is");
        bankingKeyWordsGroup.add("isn't");
        bankingKeyWordsGroup.add("it");
        bankingKeyWordsGroup.add("it's");
        bankingKeyWordsGroup.add("its");
        bankingKeyWordsGroup.add("itself");
        bankingKeyWordsGroup.add("let's");
        bankingKeyWordsGroup.add("me");
        bankingKeyWordsGroup.add("more");
        bankingKeyWordsGroup.add("most");
        bankingKeyWordsGroup.add("mustn't");
        bankingKeyWordsGroup.add("my");
        bankingKeyWordsGroup.add("myself");
        bankingKeyWordsGroup.add("no");
        bankingKeyWordsGroup.add("nor");
        bankingKeyWordsGroup.add("not");
        bankingKeyWordsGroup.add("of");
        bankingKeyWordsGroup.add("off");
        bankingKeyWordsGroup.add("on");
        bankingKeyWordsGroup.add("once");
        bankingKeyWordsGroup.add("only");
        bankingKeyWordsGroup.add("or");
        bankingKeyWordsGroup.add("other");
        bankingKeyWordsGroup.add("ought");
        bankingKeyWordsGroup.add("our");
        bankingKeyWordsGroup.add("ours");
        bankingKeyWordsGroup.add("ourselves");
        bankingKeyWordsGroup.add("out");
        bankingKeyWordsGroup.add("over");
        bankingKeyWordsGroup.add("own");
        bankingKeyWordsGroup.add("same");
        bankingKeyWordsGroup.add("shan't");
        bankingKeyWordsGroup.add("she");
        bankingKeyWordsGroup.add("she'd");
        bankingKeyWordsGroup.add("she'll");
        bankingKeyWordsGroup.add("she's");
        bankingKeyWordsGroup.add("should");
        bankingKeyWordsGroup.add("shouldn't");
        bankingKeyWordsGroup.add("so");
        bankingKeyWordsGroup.add("some");
        bankingKeyWordsGroup.add("such");
        bankingKeyWordsGroup.add("than");
        bankingKeyWordsGroup.add("that");
        bankingKeyWordsGroup.add("that's");
        bankingKeyWordsGroup.add("the");
        bankingKeyWordsGroup.add("their");
        bankingKeyWordsGroup.add("theirs");
        bankingKeyWordsGroup.add("them");
        bankingKeyWordsGroup.add("themselves");
        bankingKeyWordsGroup.add("then");
        bankingKeyWordsGroup.add("there");
        bankingKeyWordsGroup.add("there's");
        bankingKeyWordsGroup.add("these");
        bankingKeyWordsGroup.add("they");
        bankingKeyWordsGroup.add("they'd");
        bankingKeyWordsGroup.add("they'll");
        bankingKeyWordsGroup.add("they're");
        bankingKeyWordsGroup.add("they've");
        bankingKeyWordsGroup.add("this");
        bankingKeyWordsGroup.add("those");
        bankingKeyWordsGroup.add("through");
        bankingKeyWordsGroup.add("to");
        bankingKeyWordsGroup.add("too");
        bankingKeyWordsGroup.add("under");
        bankingKeyWordsGroup.add("until");
        bankingKeyWordsGroup.add("up");
        bankingKeyWordsGroup.add("very");
        bankingKeyWordsGroup.add("was");
        bankingKeyWordsGroup.add("wasn't");
        bankingKeyWordsGroup.add("we");
        bankingKeyWordsGroup.add("we'd");
        bankingKeyWordsGroup.add("we'll");
        bankingKeyWordsGroup.add("we're");
        bankingKeyWordsGroup.add("we've");
        bankingKeyWordsGroup.add("were");
        bankingKeyWordsGroup.add("weren't");
        bankingKeyWordsGroup.add("what");
        bankingKeyWordsGroup.add("what's");
        bankingKeyWordsGroup.add("when");
        bankingKeyWordsGroup.add("when's");
        bankingKeyWordsGroup.add("where");
        bankingKeyWordsGroup.add("where's");
        bankingKeyWordsGroup.add("which");
        bankingKeyWordsGroup.add("while");
        bankingKeyWordsGroup.add("who");
        bankingKeyWordsGroup.add("who's");
        bankingKeyWordsGroup.add("whom");
        bankingKeyWordsGroup.add("why");
        bankingKeyWordsGroup.add("why's");
        bankingKeyWordsGroup.add("with");
        bankingKeyWordsGroup.add("won't");
        bankingKeyWordsGroup.add("would");
        bankingKeyWordsGroup.add("wouldn't");
        bankingKeyWordsGroup.add("you");
        bankingKeyWordsGroup.add("you'd");
        bankingKeyWordsGroup.add("you'll");
        bankingKeyWordsGroup.add("you're");
        bankingKeyWordsGroup.add("you've");
        bankingKeyWordsGroup.add("your");
        bankingKeyWordsGroup.add("yours");
        bankingKeyWordsGroup.add("yourself");
        bankingKeyWordsGroup.add("yourselves");

    }
}
