/*
 * Tests the elevator plug-in end to end: each test types lines into ConsoleHost, then checks what
 * was printed, the block types it shows and the saved config.yml. Setup adds the op "op" and the
 * plain player "joe" and runs /elevator wand for op. Command-block lines start moves, and tick
 * lines finish them, since scheduled steps run only when the host ticks.
 */
package elevator.craterhater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import elevator.craterhater.eventlistener.EventListener;
import host.ConsoleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plug-in through the console host, as a person would, with a fresh data folder.
 */
public class ElevatorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ConsoleHost host;

	@Before
	public void start() throws Exception {
		// EventListener keeps corners in static maps that outlive a host, so without this one
		// test's corners would carry into the next.
		EventListener.pos1.clear();
		EventListener.pos2.clear();
		this.host = new ConsoleHost(this.folder.getRoot());
		run("player op op", "player joe", "op /elevator wand");
	}

	// Runs the lines and returns what they printed.
	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Everything the host prints, player and command-block messages included, goes to this
		// buffer; finally puts System.out back even when a line throws.
		System.setOut(new PrintStream(printed, true));
		try {
			for (String line : lines) {
				this.host.run(line);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	// Makes an elevator from 0 10 0 to 2 10 1 with op's wand.
	String make() throws Exception {
		return run("click op left 0 10 0", "click op right 2 10 1", "op /elevator new");
	}

	String config() throws Exception {
		return Files.readString(this.folder.getRoot().toPath().resolve("plugins/Elevator/config.yml"));
	}

	@Test
	public void helpWandCornersCreateAndListAfterRestart() throws Exception {
		assertTrue(run("op /elevator").contains("COMMAND BLOCK: /elevator ID Y"));
		String out = make();
		assertTrue(out.contains("Position 1 set to 0, 10, 0.\n(the click was cancelled)"));
		assertTrue(out.contains("Position 2 set to 2, 10, 1."));
		assertTrue(out.contains("with the ID of: 0."));
		// 3 10 1 lies just past the box's x range and 1 11 1 just above it, so both stay AIR.
		assertEquals("IRON_BLOCK\nIRON_BLOCK\nAIR\nAIR\n", run("show 0 10 0", "show 2 10 1", "show 3 10 1", "show 1 11 1"));
		// The floor blocks are joined with +, z changing fastest as in BlockGetter, and ID holds
		// the next free ID after 0.
		assertTrue(config().contains("ID: 1\n'0Data ': world,0,10,0+world,0,10,1+"));
		assertTrue(config().contains("0CurrentY: 10\n'0Pos1 ': world,0,10,0\n'0Pos2 ': world,2,10,1"));
		// A second host over the same folder reloads config.yml, so list shows the elevator
		// survived a restart; its players must be added again.
		this.host = new ConsoleHost(this.folder.getRoot());
		run("player op op");
		assertTrue(run("op /elevator list").contains("#0: §rPOS1: world X: 0 Y: 10 Z: 0"));
	}

	@Test
	public void newRefusals() throws Exception {
		// ann is an op but never got the wand, so her clicks set no corners.
		run("player ann op", "click ann left 0 10 0", "click ann right 2 10 1");
		assertTrue(run("ann /elevator new").contains("You haven't set both of your positions."));
		assertTrue(run("click op left 0 10 0", "click op right 2 10 1 nether", "op /elevator new").contains("Positions are both in a different world."));
		assertTrue(run("click op right 100 10 0", "op /elevator new").contains("Positions are too far apart (>100)"));
		assertTrue(run("click op right 2 11 1", "op /elevator new").contains("Both positions must have the same Y height."));
		assertEquals("AIR\n", run("show 0 10 0"));
	}

	@Test
	public void deleteListAndArgumentErrors() throws Exception {
		make();
		make();
		assertTrue(run("op /elevator delete").contains("Please specify the ID of the elevator you want to delete."));
		assertTrue(run("op /elevator delete x").contains("ID must be numeric."));
		// Elevator 0 is deleted one tick into a move, and 20 more ticks let any scheduled step run
		// afterwards.
		assertTrue(run("block /elevator 0 14", "tick 1", "op /elevator delete 0", "tick 20").contains("deleted the elevator with id 0."));
		String list = run("op /elevator list");
		assertFalse(list.contains("#0"));
		assertTrue(list.contains("#1: "));
		assertTrue(run("op /elevator blocktype").contains("Please specify the new material."));
		assertTrue(run("op /elevator blocktype stone").contains("Please specify the ID."));
		// blaze_rod names an item, not a block, and gets the same refusal as an unknown name.
		assertTrue(run("op /elevator blocktype blaze_rod 1").contains("That material doesn't exist."));
		assertTrue(run("op /elevator blocktype stone x").contains("ID must be a numeric value."));
		assertFalse(config().contains("'0Pos1 '") || config().contains("1block") || config().contains("0CurrentY"));
	}

	@Test
	public void moveUpLiftsPlayerAndIgnoresRepeat() throws Exception {
		make();
		// joe stands on the floor at y 11; the order to 12, given while the move to 14 runs,
		// changes nothing.
		run("tp joe 1 11 0", "block /elevator 0 14", "tick 2", "block /elevator 0 12", "tick 16");
		assertEquals("IRON_BLOCK\nIRON_BLOCK\nAIR\nAIR\n", run("show 0 14 0", "show 2 14 1", "show 0 13 0", "show 2 10 1"));
		// joe rose 4, from 11 to 15, as the floor did from 10 to 14.
		assertEquals("joe is at world 1.0 15.0 0.0\n", run("where joe"));
		assertTrue(config().contains("0CurrentY: 14"));
	}

	@Test
	public void moveDownInStoredMaterialAndBounds() throws Exception {
		make();
		// The new floor at 11 is built in the material set while it stood at 12.
		run("block /elevator 0 12", "tick 11", "op /elevator blocktype gold_block 0", "block /elevator 0 11", "tick 6");
		assertEquals("GOLD_BLOCK\nAIR\n", run("show 2 11 1", "show 2 12 1"));
		run("block /elevator 0 0", "block /elevator 0 256", "tick 20");
		assertTrue(config().contains("0CurrentY: 11"));
		assertEquals("GOLD_BLOCK\nAIR\n", run("show 2 11 1", "show 2 10 1"));
	}

	@Test
	public void nextFreeIdDoesNotLockThatElevator() throws Exception {
		make();
		// The order for elevator 1 comes before any elevator 1 exists; the new elevator then takes
		// ID 1 and must still move.
		run("block /elevator 1 20", "tick 1", "click op left 5 10 5", "click op right 5 10 5", "op /elevator new");
		run("block /elevator 1 11", "tick 1");
		assertEquals("IRON_BLOCK\nAIR\n", run("show 5 11 5", "show 5 10 5"));
	}

	@Test
	public void nonOpIsRefused() throws Exception {
		make();
		assertTrue(run("joe /elevator").contains("joe: §3§l[§7Elevator§3§l]: §rInvalid permissions."));
		run("joe /elevator delete 0");
		assertTrue(run("op /elevator list").contains("#0: "));
	}
}
