package me.solvovik.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import standin.StandInServer;

public class MainTest {

	/**
	 * Swaps standard input for the script and standard output for a buffer, and restores output
	 * even if main throws. Input is left pointing at the used script. Each world argument has the
	 * form "name:entities:chunks".
	 */
	private static String run(String input, String... worlds) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(UTF_8)));
		System.setOut(new PrintStream(output, true, UTF_8));
		try {
			StandInServer.main(worlds);
		} finally {
			System.setOut(out);
		}
		return output.toString(UTF_8);
	}

	@Test
	public void enablesAndDisablesWithBanners() throws Exception {
		// With empty input the server still enables and then disables the plug-in, so both banners
		// appear.
		String output = run("");
		assertTrue(output.contains("§7RAMCleaner 1.0 by §bEXAMPLEDEV §c<3§7!\n§7Action: §aEnabling§7..."));
		assertTrue(output.contains("§7RAMCleaner 1.0 by §bEXAMPLEDEV §c<3§7!\n§7Action: §cDisabling§7..."));
		// After the run, onDisable is expected to leave no plug-in reference behind.
		assertNull(Main.getPlugin());
	}

	@Test
	public void helpForOperatorAndConsole() throws Exception {
		String output = run("op Miner\nMiner: /ram\nram\n");
		assertTrue(output.contains("[Miner] §7RAMCleaner version §61.0 §7by §6EXAMPLEDEV§7.\n[Miner] §6/ram view"));
		assertTrue(output.contains("RAMCleaner version 1.0 by EXAMPLEDEV.\n/ram view"));
	}

	@Test
	public void viewSumsEntitiesAndChunksOverWorlds() throws Exception {
		// The two worlds give 12+3 = 15 entities and 49+9 = 58 chunks. The console asks before the
		// op line and the player after it.
		String output = run("ram view\nop Miner\nMiner: /ram view\n", "world:12:49", "world_nether:3:9");
		assertTrue(output.contains("Total entities: 15\nLoaded chunks: 58"));
		assertTrue(output.contains("[Miner] §7Total entities: §615\n[Miner] §7Loaded chunks: §658"));
	}

	@Test
	public void clearReportsOnTheNextTick() throws Exception {
		String output = run("op Miner\nMiner: /ram clear\nram clear\n");
		// The (?s) flag lets .* span lines. The player's report must come before the console's
		// because each input line is followed by a tick that runs the queued report. The -? allows
		// a negative cleared amount.
		assertTrue(output.matches("(?s).*\\[Miner] §7Cleaning ram in progress, please wait\\.\\.\\.\n.*\\[Miner] §aSuccessfully cleared -?\\d+Mb RAM\\.\n"
				+ "Cleaning ram in progress, please wait\\.\\.\\.\n.*Successfully cleared -?\\d+Mb RAM\\.\n.*"));
	}

	@Test
	public void unknownSubcommand() throws Exception {
		String output = run("op Miner\nMiner: /ram nothing\nram nothing\n");
		assertTrue(output.contains("[Miner] §cInvalid subcommand. Type /ram for help."));
		assertTrue(output.contains("\nInvalid subcommand. Type /ram for help."));
	}

	@Test
	public void refusesPlayerWhoIsNoOperator() throws Exception {
		// Guest never got an op line, so hasPermission is false and no totals may be printed.
		String output = run("Guest: /ram view\n");
		assertTrue(output.contains("[Guest] §cYou don't have permissions."));
		assertFalse(output.contains("entities"));
	}

	@Test
	public void translatesColourCodes() {
		// Expects &a and &L to become §a and §l, while &z and a lone trailing & stay as they are.
		assertEquals("§aHi §l&z&", Methods.formatText("&aHi &L&z&"));
		assertEquals("§6/ram", PluginCommand.color("&6/ram"));
		assertEquals("", Methods.formatText(""));
	}

	@Test
	public void unbreakingLevelZeroAlwaysPasses() {
		// Repeats many times because the check is expected to be random for other levels.
		for (int i = 0; i < 1000; i++) assertTrue(Methods.checkUnbreakingChance(0));
	}

	@Test
	public void handledCommandsAreValidSoNoUsageFollows() throws Exception {
		String output = run("op Miner\nMiner: /ram\nMiner: /ram view\nMiner: /ram clear\nMiner: /ram x\nGuest: /ram\n"
				+ "ram\nram view\nram clear\nram x\n");
		// When onCommand answers false, the command stub prints "/ram" on its own line. The
		// absence of that line shows every case answered true, including the refused Guest. Help
		// lines such as "/ram view" don't match because a space follows.
		assertFalse(output.contains("/ram\n"));
	}
}
