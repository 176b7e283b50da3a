/*
 * Pins down how NavnetInitArgsParser tokenizes a command line and looks up the value following an
 * argument's name.
 */
package com.ti.eps.navnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NavnetInitArgsParserTest {

	@Test
	public void valueFollowsItsName() {
		NavnetInitArgsParser parser = new NavnetInitArgsParser("-c 0  -d\t1 -l \"my server.log\" -wna* false -goodVersion1Application");
		assertArrayEquals(new String[] { "-c", "0", "-d", "1", "-l", "my server.log", "-wna*", "false", "-goodVersion1Application" },
				parser.getArgsAsStringArray());
		// Runs of spaces and a tab separate tokens, and the quotes group "my server.log" into one
		// token without being kept. The lookup with "-L" finds "-l", so names match regardless of
		// case.
		assertEquals("my server.log", parser.getValueForArgument("-L"));
		assertEquals("false", parser.getValueForArgument("-wna*"));
		// A name that is the last token has no value, and looking it up gives null, as for an
		// absent name or a null one.
		assertNull("nothing follows the last name", parser.getValueForArgument("-goodVersion1Application"));
		assertNull(parser.getValueForArgument("-r"));
		assertNull(parser.getValueForArgument(null));
	}
}
