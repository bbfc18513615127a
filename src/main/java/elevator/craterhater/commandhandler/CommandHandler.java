/*
 * Handles the /elevator command through two paths. A command block sending "/elevator ID Y" moves
 * the platform of elevator ID one block per scheduled step until it reaches height Y. An operator
 * player uses subcommands to get the wand, create an elevator from two positions held in
 * EventListener, list or delete elevators, or set the platform material. All elevator state lives
 * in the plugin config, under keys built from the ID plus a suffix ("Pos1 ", "Pos2 ", "Data ",
 * "CurrentY", "block"), and under a global "ID" counter that gives the next free ID. The activated
 * list makes a second command for an elevator that is still moving be ignored until that movement
 * ends.
 */
package elevator.craterhater.commandhandler;

import elevator.craterhater.core.Main;
import elevator.craterhater.eventlistener.EventListener;
import elevator.craterhater.tools.BlockGetter;
import elevator.craterhater.tools.Numeric;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {
	/**
	 * Plugin instance: its config holds every elevator and its scheduler runs the movement steps.
	 */
	Main main;

	public CommandHandler(Main main) {
		this.main = main;
	}

	/**
	 * IDs of elevators with a movement in progress. An ID is added when a command-block request
	 * starts and removed by the step that lands on the target height, or at once when the platform
	 * is already there.
	 */
	ArrayList<Integer> activated = new ArrayList<Integer>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("elevator")) {
			// This path needs exactly two numeric arguments. A block sender is never a Player, so
			// the player branch below does nothing for it.
			if (sender instanceof BlockCommandSender && args.length == 2) {
				if (Numeric.isNumeric(args[0]) && Numeric.isNumeric(args[1])) {
					int ID = Integer.parseInt(args[0]);
					int nextID = this.main.getConfig().getInt("ID");
					// Only IDs below the counter were ever issued. A deleted ID passes this check
					// but has no "Pos1 " key, so pos1 stays null and no steps are scheduled.
					if (ID < nextID) {
						int y = Integer.parseInt(args[1]);
						// The target height must be between 1 and 255 inclusive.
						if ((y > 0) && (y < 256)) {
							if (!this.activated.contains(ID)) {
								this.activated.add(ID);
								Location pos1 = null;
								Location pos2 = null;
								// Bukkit's getInt returns 0 when the key is absent.
								int currentY = this.main.getConfig().getInt(String.valueOf(ID) + "CurrentY");
								// Already at the target: the ID is released here, and ydif below
								// is 0, so no step runs.
								if (currentY == y) {
									this.activated.remove(Integer.valueOf(ID));
								}
								// Look up the stored corners of this elevator
								for (int i2 = 0; i2 < nextID; i2++) {
									// Keys include a trailing space, and every reader and writer
									// must use the same spelling. The stored value is
									// "world,x,y,z".
									String pos1Str = this.main.getConfig().getString(String.valueOf(i2) + "Pos1 ");
									String pos2Str = this.main.getConfig().getString(String.valueOf(i2) + "Pos2 ");
									if (pos1Str != null && i2 == ID) {
										String[] loc1Arr = pos1Str.split(",");
										String[] loc2Arr = pos2Str.split(",");
										pos1 = new Location(Bukkit.getWorld(loc1Arr[0]), Integer.parseInt(loc1Arr[1]), Integer.parseInt(loc1Arr[2]), Integer.parseInt(loc1Arr[3]));
										pos2 = new Location(Bukkit.getWorld(loc2Arr[0]), Integer.parseInt(loc2Arr[1]), Integer.parseInt(loc2Arr[2]), Integer.parseInt(loc2Arr[3]));
									}
								}
								// Number of one-block steps. For example, currentY 64 and y 70
								// give 6 steps.
								int ydif = currentY - y;
								if (ydif < 0) {
									ydif *= -1;
								}
								final Location fpos1 = pos1;
								final Location fpos2 = pos2;
								// One step per scheduled task, 5 ticks apart
								for (int fi = 0; fpos1 != null && fi < ydif; fi++) {
									// Each task reads CurrentY again from the config instead of
									// using a captured value, so every step starts where the
									// previous one saved it.
									this.main.getServer().getScheduler().scheduleSyncDelayedTask(this.main, new Runnable() {
										public void run() {
											int newY = 0;
											int fcurrentY = CommandHandler.this.main.getConfig().getInt(String.valueOf(ID) + "CurrentY");
											// A deleted elevator stops here
											if (CommandHandler.this.main.getConfig().getString(String.valueOf(ID) + "Pos1 ") == null) {
												return;
											}
											// Going down, the layer at the current height becomes
											// air and the layer one below is filled. Entities are
											// not moved on this path.
											if (fcurrentY > y) {
												newY = fcurrentY -1;
												// Only the corners' X and Z are kept. Y is replaced
												// by the current or next layer height.
												Location npos1x = new Location(fpos1.getWorld(), fpos1.getBlockX(), fcurrentY, fpos1.getBlockZ());
												Location npos2x = new Location(fpos2.getWorld(), fpos2.getBlockX(), fcurrentY, fpos2.getBlockZ());
												Location npos1 = new Location(fpos1.getWorld(), fpos1.getBlockX(), fcurrentY - 1, fpos1.getBlockZ());
												Location npos2 = new Location(fpos2.getWorld(), fpos2.getBlockX(), fcurrentY - 1, fpos2.getBlockZ());
												List<Block> blocksx = BlockGetter.blocksFromTwoPoints(npos1x, npos2x);
												for (Block b : blocksx) {
													b.setType(Material.AIR);
												}
												List<Block> blocks = BlockGetter.blocksFromTwoPoints(npos1, npos2);
												for (Block b : blocks) {
													// The material is re-read from the "block" key for
													// each block, so a blocktype change applies from the
													// next step. Iron is used when no material is set.
													String s = CommandHandler.this.main.getConfig().getString(String.valueOf(ID) + "block");
													if (s == null) {
														b.setType(Material.IRON_BLOCK);
													} else {
														Material m = Material.getMaterial(s);
														b.setType(m);
													}
												}
											}
											// Going up, the current layer is cleared first, then
											// the layer one above is built block by block.
											if (fcurrentY < y) {
												newY = fcurrentY + 1;
												Location npos1x = new Location(fpos1.getWorld(), fpos1.getBlockX(), fcurrentY, fpos1.getBlockZ());
												Location npos2x = new Location(fpos2.getWorld(), fpos2.getBlockX(), fcurrentY, fpos2.getBlockZ());
												List<Block> blocksx = BlockGetter.blocksFromTwoPoints(npos1x, npos2x);
												for (Block b : blocksx) {
													b.setType(Material.AIR);
												}
												Location npos1 = new Location(fpos1.getWorld(), fpos1.getBlockX(), fcurrentY + 1, fpos1.getBlockZ());
												Location npos2 = new Location(fpos2.getWorld(), fpos2.getBlockX(), fcurrentY + 1, fpos2.getBlockZ());
												List<Block> blocks = BlockGetter.blocksFromTwoPoints(npos1, npos2);
												List<Entity> lifted = new ArrayList<Entity>();
												for (Block b : blocks) {
													// Lift players standing on the platform along with it, once a step
													ArmorStand a = (ArmorStand) b.getWorld().spawnEntity(b.getLocation(), EntityType.ARMOR_STAND);
													a.setMarker(true);
													a.setVisible(false);
													for (Entity e : a.getNearbyEntities(1.0D, 1.0D, 1.0D)) {
														// The lifted list ensures that a player near several
														// platform blocks is raised only once per step.
														if ((e instanceof Player) && !lifted.contains(e)) {
															lifted.add(e);
															e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
														}
													}
													a.remove();
													String s = CommandHandler.this.main.getConfig().getString(String.valueOf(ID) + "block");
													if (s == null) {
														b.setType(Material.IRON_BLOCK);
													} else {
														// The block is set only after nearby players were
														// teleported up, so they end up on top of the new
														// layer.
														Material m = Material.getMaterial(s);
														b.setType(m);
													}
												}
											}
											// The step that lands on the target releases the ID.
											// For example, with fcurrentY 69 and y 70, this step
											// reaches 70.
											if (fcurrentY + 1 == y) {
												CommandHandler.this.activated.remove(Integer.valueOf(ID));
											}
											if (fcurrentY - 1 == y) {
												CommandHandler.this.activated.remove(Integer.valueOf(ID));
											}
											CommandHandler.this.main.getConfig().set(String.valueOf(ID) + "CurrentY", newY);
											// Saving after every step keeps the platform height
											// persistent between steps.
											CommandHandler.this.main.saveConfig();
										}
									}, 5 * fi);
								}
							}
						}
					}
				}
			}
			if ((sender instanceof Player)) {
				Player p = (Player) sender;
				// Only operators can use the subcommands. Other players get "Invalid permissions".
				if (sender.isOp()) {
					if (args.length == 0) {
						sender.sendMessage("" + ChatColor.WHITE + ChatColor.BOLD + "=============Elevators========");
						sender.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "#1: " + ChatColor.RESET + "" + ChatColor.AQUA + "/elevator wand");
						sender.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "#2: " + ChatColor.RESET + "" + ChatColor.AQUA + "/elevator new");
						sender.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "#4: " + ChatColor.RESET + "" + ChatColor.AQUA + "/elevator list");
						sender.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "#5: " + ChatColor.RESET + "" + ChatColor.AQUA + "/elevator blocktype MATERIAL ID");
						sender.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "#6: " + ChatColor.RESET + "" + ChatColor.AQUA + "/elevator delete ID");
						sender.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "#7: " + ChatColor.RESET + "" + ChatColor.AQUA + "COMMAND BLOCK: /elevator ID Y");
						sender.sendMessage("" + ChatColor.WHITE + ChatColor.BOLD + "============" + ChatColor.GRAY + "By BlockSmith" + ChatColor.WHITE + ChatColor.BOLD + "=========");
					}
					if (args.length == 1) {
						if (args[0].equalsIgnoreCase("delete")) {
							send(p, "Please specify the ID of the elevator you want to delete", ".");
						}
						// Only IDs that still have a "Pos1 " key are listed, so deleted IDs are
						// skipped.
						if (args[0].equalsIgnoreCase("list")) {
							int ID = this.main.getConfig().getInt("ID");
							for (int i = 0; i < ID; i++) {
								String pos1 = this.main.getConfig().getString(String.valueOf(i) + "Pos1 ");
								if (pos1 != null) {
									String[] parts = pos1.split(",");
									sender.sendMessage("" + ChatColor.WHITE + ChatColor.BOLD + "#" + i + ": " + ChatColor.RESET + "POS1: " + parts[0] + " X: " + parts[1] + " Y: " + parts[2] + " Z: " + parts[3]);
								}
							}
						}
						if (args[0].equalsIgnoreCase("blocktype")) {
							send(p, "Please specify the new material", ".");
						}
						if (args[0].equalsIgnoreCase("wand")) {
							p.getInventory().addItem(Main.wand);
							send(p, "Added the elevator wand to your inventory", ".");
						}
						if (args[0].equalsIgnoreCase("new")) {
							// Both corners must first be recorded in EventListener's maps, which
							// are keyed by player name.
							if (EventListener.pos1.containsKey(p.getName()) && EventListener.pos2.containsKey(p.getName())) {
								Location pos1 = EventListener.pos1.get(p.getName());
								Location pos2 = EventListener.pos2.get(p.getName());
								// Creation needs the same world, a distance under 100 blocks and
								// the same Y. Otherwise the matching message is sent and nothing
								// is stored.
								if (pos1.getWorld() == pos2.getWorld()) {
									if (pos1.distance(pos2) < 100.0D) {
										if (pos1.getBlockY() == pos2.getBlockY()) {
											List<Block> blocks = BlockGetter.blocksFromTwoPoints(pos1, pos2);
											String s = null;
											for (Block b : blocks) {
												b.setType(Material.IRON_BLOCK);
												if (s == null) {
													// Each block adds "world,x,y,z+" to the string. For
													// example, two blocks give "w,1,64,2+w,2,64,2+".
													s = b.getWorld().getName() + "," + b.getLocation().getBlockX() + "," + b.getLocation().getBlockY() + "," + b.getLocation().getBlockZ() + "+";
												} else {
													s = s + b.getWorld().getName() + "," + b.getLocation().getBlockX() + "," + b.getLocation().getBlockY() + "," + b.getLocation().getBlockZ() + "+";
												}
											}
											// The new elevator takes the current counter value,
											// and the counter is then raised by one, so IDs are
											// never reused.
											int ID = this.main.getConfig().getInt("ID");
											send(p, "Succesfully added a new elevator with the ID of: " + ID, ".");
											this.main.getConfig().set("ID", ID + 1);
											this.main.getConfig().set(String.valueOf(ID) + "Data ", s);
											// The platform starts at the corners' shared Y, which
											// the movement steps use as their starting height.
											this.main.getConfig().set(String.valueOf(ID) + "CurrentY", pos1.getBlockY());
											this.main.getConfig().set(String.valueOf(ID) + "Pos1 ", pos1.getWorld().getName() + "," + pos1.getBlockX() + "," + pos1.getBlockY() + "," + pos1.getBlockZ());
											this.main.getConfig().set(String.valueOf(ID) + "Pos2 ", pos2.getWorld().getName() + "," + pos2.getBlockX() + "," + pos2.getBlockY() + "," + pos2.getBlockZ());
											this.main.saveConfig();
										} else {
											send(p, "Both positions must have the same Y height", ".");
										}
									} else {
										send(p, "Positions are too far apart (>100)", "");
									}
								} else {
									send(p, "Positions are both in a different world", ".");
								}
							} else {
								send(p, "You haven't set both of your positions", ".");
							}
						}
					}
					if (args.length == 2) {
						if (args[0].equalsIgnoreCase("delete")) {
							if (Numeric.isNumeric(args[1])) {
								int ID = Integer.parseInt(args[1]);
								
								// Deleting clears every per-ID key but leaves the counter
								// unchanged. Scheduled steps for this ID then return early at the
								// "Pos1 " check. Blocks already placed in the world are not
								// touched here.
								this.main.getConfig().set(String.valueOf(ID) + "Data ", null);
								this.main.getConfig().set(String.valueOf(ID) + "CurrentY", null);
								this.main.getConfig().set(String.valueOf(ID) + "Pos1 ", null);
								this.main.getConfig().set(String.valueOf(ID) + "Pos2 ", null);
								this.main.getConfig().set(String.valueOf(ID) + "block", null);
								this.main.saveConfig();
								send(p, "Succesfully deleted the elevator with id " + ID, ".");
							} else {
								send(p, "ID must be numeric", ".");
							}
						}
						if (args[0].equalsIgnoreCase("blocktype")) {
							send(p, "Please specify the ID", ".");
						}
					}
					// Argument order is "blocktype MATERIAL ID".
					if ((args.length == 3) && (args[0].equalsIgnoreCase("blocktype"))) {
						boolean found = false;
						Material mat = null;
						for (Material m : Material.values()) {
							// The name must match a block Material constant exactly. Only letter case
							// is ignored, because the argument is upper-cased.
							if (m.toString().equals(args[1].toUpperCase()) && m.isBlock()) {
								mat = m;
								found = true;
							}
						}
						if (found) {
							if (Numeric.isNumeric(args[2])) {
								int ID = Integer.parseInt(args[2]);
								// The enum name is stored, and each movement step turns it back
								// into a Material.
								this.main.getConfig().set(String.valueOf(ID) + "block", mat.toString());
								this.main.saveConfig();
								send(p, "Succesfully changed the material type", ".");
							} else {
								send(p, "ID must be a numeric value", ".");
							}
						} else {
							send(p, "That material doesn't exist", ".");
						}
					}
				} else {
					send(p, "Invalid permissions", ".");
				}
			}
		}
		return true;
	}

	/**
	 * Sends a message with the coloured "[Elevator]: " prefix. The end text is appended right
	 * after the message.
	 */
	public static void send(Player p, String message, String end) {
		p.sendMessage("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "[" + ChatColor.GRAY + "Elevator" + ChatColor.DARK_AQUA + ChatColor.BOLD + "]: " + ChatColor.RESET + message + end);
	}
}
