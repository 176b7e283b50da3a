package com.ti.eps.navnet;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class NavnetInitArgsParser {

    private final String argsAsString;
    private final String[] argsAsStringArray;

    public NavnetInitArgsParser(final String argsAsString) {

        this.argsAsString = argsAsString;
        argsAsStringArray = toArgsAsStringArray(argsAsString);
    }

    protected String[] toArgsAsStringArray(final String argsAsString) {

        final StringTokenizer st = new StringTokenizer(argsAsString);

        final List<String> argsList = new ArrayList<String>();

        String tkn = "";

        while (st.hasMoreTokens()) {
            tkn = st.nextToken(" \t\n\r\f");

            // A token that opens a quote without closing it is joined with the text up to the next
            // quote, so spaces inside quotes stay in one argument. For example, -name "a b" -x
            // gives -name, a b and -x.
            if (tkn.contains("\"") && st.hasMoreTokens() && !tkn.endsWith("\"")) {
                // Passing a new delimiter set also changes the delimiters used by later
                // hasMoreTokens calls, until the next nextToken call resets them.
                tkn += st.nextToken("\"");
                if (st.hasMoreTokens()) {
                    tkn += st.nextToken(" \t\n\r\f");
                }
            }
            // Every quote character is removed, including unmatched ones.
            argsList.add(tkn.replaceAll("\"", ""));
        }
        return argsList.toArray(new String[argsList.size()]);
    }

    @Override
    public String toString() {

        return argsAsString;
    }

    /**
     * 
     * @return string representation in an array of each 'token' delimited by
     *         white space on the command line passed in by the user.
     */
    public String[] getArgsAsStringArray() {

        // Returns a copy so callers cannot change the parsed arguments.
        final String[] copyArgsAsStringArray = new String[argsAsStringArray.length];
        System.arraycopy(argsAsStringArray, 0, copyArgsAsStringArray, 0,
                argsAsStringArray.length);
        return copyArgsAsStringArray;
    }

    /**
     * 
     * @return the value for a given argument name as found on the command line
     *         or null if a value isn't immediately following the argument name.
     * 
     * 
     *         <pre>
     *         Example: Given a call to:
     *         NavnetInitArgsParser navnetInitArgsParser = new NavnetInitArgsParser(args);
     * 
     *         And a command line like:
     *         -wna* false -goodVersion1Application 
     * 
     *         Calling: 
     *         navnetInitArgsParser.getValueForArgument(&quot;-wna*&quot;)
     * 
     *         Will return the value:
     * 
     *         &quot;false&quot;
     * 
     * 
     *         While, calling:
     * 
     *         navnetInitArgsParser.getValueForArgument(&quot;-goodVersion1Application&quot;)
     * 
     *         Will return NULL since their is no argument immediately following the argument 
     *         name itself. 
     * 
     *         </pre>
     */
    public String getValueForArgument(final String argName) {

        String retval = null;

        if (null != argName) {

            int i = 0;
            for (final int length = argsAsStringArray.length; i < length; i++) {

                // The name is matched ignoring case, and only its first occurrence is used; if it
                // is the last argument, the result is null.
                if (argName.equalsIgnoreCase(argsAsStringArray[i])) {

                    if (i < length - 1) {
                        retval = argsAsStringArray[i + 1];
                    }

                    break;
                }
            }
        }

        return retval;
    }
}
