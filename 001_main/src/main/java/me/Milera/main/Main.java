/*
 * Runs a server plug-in that lets players spend stored bombs from chest-style menus. An EXP bomb
 * multiplies experience gains by 5, a loot bomb makes broken ores drop fixed large stacks, and a
 * shout broadcasts one chat line. Per-player counts live in YAML files under
 * plugins/XPBomb/playerdata, one per UUID; admin commands add to them and menu clicks spend them.
 * A bomb raises a global flag, schedules a delayed task that lowers it again, and starts a boss
 * bar countdown redrawn once a second. All menus, buttons, flags and timers are fields of the
 * single plug-in instance, shared by every player.
 */
package me.Milera.main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.boss.CraftBossBar;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Multiplier read by onExpChange. 1 means no boost; an EXP bomb sets it to 5 and that bomb's
	 * delayed end task sets it back to 1.
	 */
	int xpboost = 1;
	int leftI , leftII , leftIII;
	/**
	 * Ten nine-slot menus, all built in the constructor. onClick tells them apart only by
	 * comparing the clicked inventory's title with each menu's title, so every title here must
	 * stay distinct or one menu's clicks would run another's branch.
	 */
	private Inventory inv;
	private Inventory invxp;
	private Inventory invxpI;
	private Inventory invxpII;
	private Inventory invxpIII;
	private Inventory invloot;
	private Inventory invlootI;
	private Inventory invlootII;
	private Inventory invlootIII;
	private Inventory invshout;
	
	public ArrayList<String> actionbar = new ArrayList<String>();
	public ArrayList<String> airbar = new ArrayList<String>();
	@Override
	public void onEnable()
	{

		getLogger().info("XpBomb Plugin has been enabled!");
		// Registering this instance as its own listener is what makes the @EventHandler methods
		// below receive join, quit, chat, click, block-break and experience events; without it
		// only commands would reach the plug-in.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Each enable starts with no experience boost, whatever the field held before.
		xpboost = 1;
	}
	
	/**
	 * Seconds left on the loot-bomb countdown shown by bar1. startBossbar1's repeating task lowers
	 * it by one on each run and reads it to draw progress and the title.
	 */
	public int time1;

	//in Seconds
	public void setTimer1 (int amount){
	        this.time1 = amount;
	}
	String name;
	/**
	 * True while an EXP bomb runs. The EXP submenus refuse a second bomb until the delayed end
	 * task sets this back to false, so only one boost is ever running.
	 */
	boolean expbactive = false;

	static Main plugin;
	/**
	 * bar belongs to /testbar, bar1 to loot bombs and bar2 to EXP bombs. Each start method
	 * replaces its field with a new bar object.
	 */
	public CraftBossBar bar;
	public CraftBossBar bar1;
	public CraftBossBar bar2;
	
	private int taskId;
	public int left;
	/**
	 * Scheduler id of bar1's repeating task, stored at start so stopTimer1 can cancel exactly that
	 * task.
	 */
	int taskID1;
	/**
	 * Shows bar1 to everyone online and starts a task that redraws it from time1. The text
	 * argument only seeds the first title: every run replaces it with the player's name, bombname
	 * and the time left. p is read again on every run, so the bar keeps naming whoever started the
	 * bomb even after they log out.
	 */
	public void startBossbar1(String text , String bombname , Player p) {
	// The value time1 holds now becomes the bar's full length, captured once, so later changes to
	// time1 move the bar but never its scale.
	final int starttime = time1;

	final BarColor color = BarColor.WHITE;
	
	final BarStyle style = BarStyle.SOLID;
	// The bar is created with CREATE_FOG and then has fog, sky darkening and boss music removed,
	// so it ends up with none of those effects on viewers.
	bar1 = new CraftBossBar(text, color, style, BarFlag.CREATE_FOG);
	bar1.removeFlag(BarFlag.CREATE_FOG);
	bar1.removeFlag(BarFlag.DARKEN_SKY);
	bar1.removeFlag(BarFlag.PLAY_BOSS_MUSIC);
	
	// Players online now see the bar at once; later joiners are added by onPlayerJoin and by the
	// re-add inside each run.
	for(Player player : Bukkit.getOnlinePlayers())
        bar1.addPlayer(player); 
  

    BukkitScheduler scheduler = getServer().getScheduler();
    // A delay of 0 runs the first redraw immediately, and a period of 20 ticks repeats it about
    // once a second at the normal tick rate, which is the unit time1 counts in.
    taskID1 = scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
        public void run() { 
        		// elapsed1 counts seconds gone, so 1 - elapsed1 / starttime equals time1 /
        		// starttime. Example: starttime 1200 and time1 900 give elapsed1 300 and progress
        		// 0.75. The double cast keeps the division from truncating to 0.
        		int elapsed1 = starttime - time1;
        	
        		bar1.setProgress(1 - ((double)elapsed1 / starttime));
        		// Colour bands by the share left: 0.75 and up is blue, 0.5 up to 0.75 green, above
        		// 0.25 and below 0.5 yellow, anything else red. With starttime 1200, 900 left is
        		// blue, 600 green, 301 yellow and 300 red, since exactly 0.25 falls through to the
        		// last branch.
        		if (bar1.getProgress() >= 0.75) {
    				bar1.setColor(BarColor.BLUE);
    			}
    			else if (bar1.getProgress() >= (0.5) && bar1.getProgress() < (0.75)) {
    				bar1.setColor(BarColor.GREEN);
    			}
    			else if ((bar1.getProgress() > (0.25)) && bar1.getProgress() < (0.5)) {
    				bar1.setColor(BarColor.YELLOW);
    			}
    			else{
    				bar1.setColor(BarColor.RED);
    		}
        		// Time label: under 60 shows raw seconds with s, under 3600 rounded minutes with
        		// m, otherwise rounded hours with h. Example: 59 gives 59s, 90 gives
        		// Math.round(1.5) = 2 shown as 2m, 3599 gives 60m, and 5400 gives 2h.
        		String timestring = Integer.toString(time1);
        		String type = "h";
        		
        		if(time1 < 60){
        			type = "s";
        			
        		}else if(time1 < 3600){
        			type = "m";
        			int timeint = (int) Math.round(time1 / 60.0);
        			timestring = Integer.toString(timeint);
        		}else{ type = "h"; 
        		int timeint = (int) Math.round(time1 / 3600.0);
    			timestring = Integer.toString(timeint);
        		
        		}
        		
        		// translateAlternateColorCodes turns every & code into a colour code, including
        		// any codes inside bombname; the callers pass names such as &a&lLoot Bomb for that
        		// reason.
        		bar1.setTitle(ChatColor.translateAlternateColorCodes('&', "&f&l<<&b&l" + p.getName() + " &6&l- " + bombname + "&d&l: &a&l" + timestring + type+ " &f&l>>"));
        		
        		// Re-adding every online player on each run keeps anyone who joined during the
        		// countdown on the bar, even if the join handler missed them.
        		for(Player player : Bukkit.getOnlinePlayers())
        	        bar1.addPlayer(player);
        		// At 0 the task cancels itself and clears the bar's viewers. This same run has
        		// already drawn the 0s title, and it still lowers time1 to -1 afterwards, which
        		// keeps the time1 > 0 test in onPlayerJoin from adding viewers to a finished bar.
        		if (time1 == (0)) {  
                      
                	stopTimer1();
                    bar1.removeAll();
                    for(Player player : Bukkit.getOnlinePlayers())
                        bar1.removePlayer(player);
                }
        		
        		// Lowered after the end check, so a bar started at N shows N, N-1, and so on down
        		// to 0, over N+1 runs.
        		time1--;
    
        }
        },  0L, 20L);
	
}

	/**
	 * Cancels bar1's task by the id saved at start. It leaves the bar's viewers alone; the caller
	 * removes them.
	 */
	public void stopTimer1(){
		  Bukkit.getScheduler().cancelTask(taskID1);
		  
		}

    
    /**
     * True while the /testbar countdown runs; onCommand refuses a second test bar until
     * startBossbar's task reaches 0 and lowers it.
     */
    public boolean testbaractive = false;
	/**
	 * Seconds left on the test bar, written by setTimer and counted down by startBossbar's task.
	 */
	public int time;
	public int taskID;
	CraftPlayer craftPlayer;
			
	
	public void setTimer (int amount){
        this.time = amount;
}
	
	/**
	 * Same countdown as startBossbar1 but on bar, time and taskID; it additionally raises
	 * testbaractive at the start and lowers it again when time reaches 0.
	 */
	public void startBossbar(String text , String bombname , Player p) {
		testbaractive = true;
	final int starttime = time;

	final BarColor color = BarColor.WHITE;
	
	final BarStyle style = BarStyle.SOLID;
	bar = new CraftBossBar(text, color, style, BarFlag.CREATE_FOG);
	bar.removeFlag(BarFlag.CREATE_FOG);
	bar.removeFlag(BarFlag.DARKEN_SKY);
	bar.removeFlag(BarFlag.PLAY_BOSS_MUSIC);
	
	for(Player player : Bukkit.getOnlinePlayers())
        bar.addPlayer(player); 
  

    BukkitScheduler scheduler = getServer().getScheduler();
    taskID = scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
        public void run() { 
        		int elapsed = starttime - time;
        	
        		// /testbar only calls this after checking its number is above 0, so starttime is
        		// never 0 in this division. Example: starttime 10 and time 4 give progress 0.4, a
        		// yellow bar.
        		bar.setProgress(1 - ((double)elapsed / starttime));
        		if (bar.getProgress() >= 0.75) {
    				bar.setColor(BarColor.BLUE);
    			}
    			else if (bar.getProgress() >= (0.5) && bar.getProgress() < (0.75)) {
    				bar.setColor(BarColor.GREEN);
    			}
    			else if ((bar.getProgress() > (0.25)) && bar.getProgress() < (0.5)) {
    				bar.setColor(BarColor.YELLOW);
    			}
    			else{
    				bar.setColor(BarColor.RED);
    		}
        		String timestring = Integer.toString(time);
        		String type = "h";
        		
        		if(time < 60){
        			type = "s";
        			
        		}else if(time < 3600){
        			type = "m";
        			int timeint = (int) Math.round(time / 60.0);
        			timestring = Integer.toString(timeint);
        		}else{ type = "h"; 
        		int timeint = (int) Math.round(time / 3600.0);
    			timestring = Integer.toString(timeint);
        		
        		}
        		
        		bar.setTitle(ChatColor.translateAlternateColorCodes('&', "&f&l<<&b&l" + p.getName() + " &6&l- " + bombname + "&d&l: &a&l" + timestring + type+ " &f&l>>"));
        		
        		for(Player player : Bukkit.getOnlinePlayers())
        	        bar.addPlayer(player);
        		// Lowering testbaractive inside the task, not in stopTimer, is what lets /testbar
        		// start again once the countdown reaches 0.
        		if (time == (0)) {
        			testbaractive = false;
                	stopTimer();
                    bar.removeAll();
                    for(Player player : Bukkit.getOnlinePlayers())
                        bar.removePlayer(player);
                }
        		
        		time--;
    
        }
        },  0L, 20L);
	
}

	public void stopTimer(){
		  Bukkit.getScheduler().cancelTask(taskID);
		  
		}
	
	
	 /**
	  * Seconds left on the EXP bomb countdown shown by bar2; the EXP submenus set 1200, 2400 or
	  * 3600 before starting it.
	  */
	 public int time2;
	 public int taskID2;
	
	 
		public void setTimer2 (int amount){
	        this.time2 = amount;
	}
		
		/**
		 * Same countdown as startBossbar1 but on bar2, time2 and taskID2, so an EXP bomb and a
		 * loot bomb can be shown side by side without sharing a task, a counter or a bar.
		 */
		public void startBossbar2(String text , String bombname , Player p) {
		final int starttime = time2;

		final BarColor color = BarColor.WHITE;
		
		final BarStyle style = BarStyle.SOLID;
		bar2 = new CraftBossBar(text, color, style, BarFlag.CREATE_FOG);
		bar2.removeFlag(BarFlag.CREATE_FOG);
		bar2.removeFlag(BarFlag.DARKEN_SKY);
		bar2.removeFlag(BarFlag.PLAY_BOSS_MUSIC);
		
		for(Player player : Bukkit.getOnlinePlayers())
	        bar2.addPlayer(player); 
	  

	    BukkitScheduler scheduler = getServer().getScheduler();
	    taskID2 = scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
	        public void run() { 
	        		int elapsed2 = starttime - time2;
	        	
	        		bar2.setProgress(1 - ((double)elapsed2 / starttime));
	        		if (bar2.getProgress() >= 0.75) {
	    				bar2.setColor(BarColor.BLUE);
	    			}
	    			else if (bar2.getProgress() >= (0.5) && bar2.getProgress() < (0.75)) {
	    				bar2.setColor(BarColor.GREEN);
	    			}
	    			else if ((bar2.getProgress() > (0.25)) && bar2.getProgress() < (0.5)) {
	    				bar2.setColor(BarColor.YELLOW);
	    			}
	    			else{
	    				bar2.setColor(BarColor.RED);
	    		}
	        		String timestring = Integer.toString(time2);
	        		String type = "h";
	        		
	        		if(time2 < 60){
	        			type = "s";
	        			
	        		}else if(time2 < 3600){
	        			type = "m";
	        			int timeint = (int) Math.round(time2 / 60.0);
	        			timestring = Integer.toString(timeint);
	        		}else{ type = "h"; 
	        		int timeint = (int) Math.round(time2 / 3600.0);
	    			timestring = Integer.toString(timeint);
	        		
	        		}
	        		
	        		bar2.setTitle(ChatColor.translateAlternateColorCodes('&', "&f&l<<&b&l" + p.getName() + " &6&l- " + bombname + "&d&l: &a&l" + timestring + type+ " &f&l>>"));
	        		
	        		for(Player player : Bukkit.getOnlinePlayers())
	        	        bar2.addPlayer(player);
	        		// Same end rule as bar1: the task stops on the run that shows 0, and time2
	        		// then drops to -1.
	        		if (time2 == (0)) {  
	                      
	                	stopTimer2();
	                    bar2.removeAll();
	                    for(Player player : Bukkit.getOnlinePlayers())
	                        bar2.removePlayer(player);
	                }
	        		
	        		time2--;
	    
	        }
	        },  0L, 20L);
		
	}

		public void stopTimer2(){
			  Bukkit.getScheduler().cancelTask(taskID2);
			  
			}
	    
	public void stopScheduler() {
		this.getServer().getScheduler().cancelTask(taskId);
	
	}

	@Override
	public void onDisable()
	{

		getLogger().info("XpBomb Plugin has been disabled!");
		// The bars' tasks end with the plug-in, so their viewers are removed here.
		if (bar != null) bar.removeAll();
		if (bar1 != null) bar1.removeAll();
		if (bar2 != null) bar2.removeAll();
    
	}

	/**
	 * Reports whether s parses as a decimal int. Example: 12 and -3 pass, while 1.5 and 2147483648
	 * fail, the last because it is one past the largest int.
	 */
	public static boolean isInt(String s) {
	    try {
	      Integer.parseInt(s);
	        return true;
	    } catch(NumberFormatException nfe) {
	        return false;
	    }
	}
	
	/**
	 * Adds the joining player to each bar whose countdown is still above 0, then reads their data
	 * file and creates it on a first join.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(time > 0){
		    bar.addPlayer(e.getPlayer());
		}
		if(time1 > 0){
		    bar1.addPlayer(e.getPlayer());
		}
		if(time2 > 0){
		bar2.addPlayer(e.getPlayer());
		}
		// Counts are keyed by the player's UUID, so a name change keeps the same file and counts.
		File f = new File("plugins/XPBomb/playerdata/", e.getPlayer().getUniqueId() + ".yml");
        final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
        // getInt returns 0 for a missing key, so a player without a file reads as zero of
        // everything before the file is written.
        int xpbamount = yamlFile.getInt("XPBombsI");
        int xpbamount2 = yamlFile.getInt("XPBombsII");
        int xpbamount3 = yamlFile.getInt("XPBombsIII");
        leftI = xpbamount;
        leftII = xpbamount2;
        leftIII = xpbamount3;
        // Only a first-time player gets a file written. The first save creates it empty, then each
        // of the seven keys is set to 0 and the second save writes them; createSection followed by
        // set on the same key leaves the plain 0.
        if (!f.exists()) {
            try {
                yamlFile.save(f);
                yamlFile.createSection("XPBombsI");
                yamlFile.set("XPBombsI", 0);
                yamlFile.createSection("XPBombsII");
                yamlFile.set("XPBombsII", 0);
                yamlFile.createSection("XPBombsIII");
                yamlFile.set("XPBombsIII", 0);
                yamlFile.createSection("Shouts");
                yamlFile.set("Shouts", 0);
                yamlFile.createSection("LOOTI");
                yamlFile.createSection("LOOTII");
                yamlFile.createSection("LOOTIII");
                yamlFile.set("LOOTI", 0);
                yamlFile.set("LOOTII", 0);
                yamlFile.set("LOOTIII", 0);
                yamlFile.save(f);
            }
            catch (Exception exception) {
                // A failure in either save is logged to the console with its stack trace; the join
                // itself goes on, and the player's counts still read as 0.
                Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
                exception.printStackTrace();
            }
        }
	}

	/**
	 * Menu buttons and their metas, shared by every menu and every player. Each meta is edited and
	 * then stored back on its stack with setItemMeta, in the constructor and again in /use.
	 */
	ItemStack XPBI = new ItemStack(Material.EXP_BOTTLE);
   ItemMeta XPBIM = XPBI.getItemMeta();
   ItemStack XPBII = new ItemStack(Material.EXP_BOTTLE);
   ItemMeta XPBIIM = XPBII.getItemMeta();
   ItemStack XPBIII = new ItemStack(Material.EXP_BOTTLE);
   ItemMeta XPBIIIM = XPBIII.getItemMeta();
   ItemStack LOOTI = new ItemStack(Material.SLIME_BALL);
   ItemMeta LOOTIM = LOOTI.getItemMeta();
   ItemStack LOOTII = new ItemStack(Material.SLIME_BALL);
   ItemMeta LOOTIIM = LOOTII.getItemMeta();
   ItemStack LOOTIII = new ItemStack(Material.SLIME_BALL);
   ItemMeta LOOTIIIM = LOOTIII.getItemMeta();
   ItemStack XPMENU = new ItemStack(Material.EXP_BOTTLE);
    ItemMeta XPMENUM = XPMENU.getItemMeta();
	ItemStack yes = new ItemStack(Material.DIAMOND);
    ItemMeta yesM = yes.getItemMeta();
    ItemStack no = new ItemStack(Material.EMERALD);
    ItemMeta noM = no.getItemMeta();
	ItemStack back = new ItemStack(Material.ARROW);
    ItemMeta backM = back.getItemMeta();
    ItemStack shout = new ItemStack(Material.EYE_OF_ENDER);
    ItemMeta shoutM = shout.getItemMeta();
    ItemStack Loot = new ItemStack(Material.SLIME_BALL);
    ItemMeta LootM = Loot.getItemMeta();
    /**
     * Filler pane for unused slots. Every menu block in onClick cancels its clicks, and no branch
     * matches its material or its name, so clicking it does nothing.
     */
    ItemStack nothing = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
    ItemMeta nothingM = nothing.getItemMeta();
    
    /**
     * Player whose next chat line becomes a shout, or null when nobody holds the reservation;
     * onClick lets only one player hold it at a time.
     */
    Player shouting;
    String message;
    
    /**
     * Builds every menu and button once, when the plug-in object is created. The confirm submenus
     * share one layout: back arrow in slot 0, Activate diamond in slot 3, Don't activate emerald
     * in slot 5 and filler elsewhere. onClick acts on the material clicked, so those three
     * materials must stay unique within each confirm submenu.
     */
    public  Main() {
        this.invlootI = Bukkit.getServer().createInventory(null, 9, "Loot BOMBI");
        this.invlootII = Bukkit.getServer().createInventory(null, 9, "Loot BOMBII");
        this.invlootIII = Bukkit.getServer().createInventory(null, 9, "Loot BOMBIII");
        this.invloot = Bukkit.getServer().createInventory(null, 9, "Loot Menu");
        this.invshout = Bukkit.getServer().createInventory(null, 9, "Shout Menu");
        this.inv = Bukkit.getServer().createInventory(null, 9, "Bomb Menu");
        this.invxp = Bukkit.getServer().createInventory(null, 9, "EXP Menu");
        this.invxpI = Bukkit.getServer().createInventory(null, 9, "EXP BOMBI");
        this.invxpII = Bukkit.getServer().createInventory(null, 9, "EXP BOMBII");
        this.invxpIII = Bukkit.getServer().createInventory(null, 9, "EXP BOMBIII");
        
        
        XPMENUM.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN + "EXP Bombs");
    	XPMENUM.setLore(Arrays.asList(ChatColor.GRAY + "Open the EXP Bomb Menu"));
        backM.setDisplayName(ChatColor.RED + "Back");
        // The (20m), (40m) and (60m) suffixes are what onClick matches with contains("20"),
        // contains("40") and contains("60") to pick a submenu, so they must stay in these names
        // and no other button in those menus may contain the same digits.
        XPBIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.DARK_RED + "EXP Bomb I" + ChatColor.GRAY + " (20m)");
        XPBIIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.DARK_RED + "EXP Bomb II" + ChatColor.GRAY + " (40m)");
        XPBIIIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.DARK_RED + "EXP Bomb III" + ChatColor.GRAY + " (60m)");
        shoutM.setDisplayName(ChatColor.AQUA + "Shout");
        yesM.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN  + "Activate");
        noM.setDisplayName(ChatColor.BOLD + "" + ChatColor.RED + "Don't activate");
        nothingM.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN + "<>");
        // Placeholder lore; /use replaces it with the counts read from a player's file.
        XPBIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + "." + "] left" }));
        XPBIIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + "." + "] left" }));
        XPBIIIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + "." + "] left" }));
        LOOTIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + "." + "] left" }));
        LOOTIIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + "." + "] left" }));
        LOOTIIIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + "." + "] left" }));
        LOOTIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN + "Loot Bomb I" + ChatColor.GRAY + " (20m)");
        LOOTIIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN + "Loot Bomb II" + ChatColor.GRAY + " (40m)");
        LOOTIIIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN + "Loot Bomb III" + ChatColor.GRAY + " (60m)");
		LootM.setDisplayName(ChatColor.GOLD + "Loot Bomb");
		LootM.setLore(Arrays.asList(ChatColor.GRAY + "Open the Loot Bomb Menu"));
        Loot.setItemMeta(LootM);
        nothing.setItemMeta(nothingM);
        XPBI.setItemMeta(XPBIM);
        XPBII.setItemMeta(XPBIIM);
        XPBIII.setItemMeta(XPBIIIM);
        XPMENU.setItemMeta(XPMENUM);
        back.setItemMeta(backM);
        yes.setItemMeta(yesM);
        no.setItemMeta(noM);
        shout.setItemMeta(shoutM);
        LOOTI.setItemMeta(LOOTIM);
        LOOTII.setItemMeta(LOOTIIM);
        LOOTIII.setItemMeta(LOOTIIIM);
        
        invshout.setItem(0, back);
	    invshout.setItem(1, nothing);
	    invshout.setItem(2, nothing);
	    invshout.setItem(3, yes);
	    invshout.setItem(4, nothing);
	    invshout.setItem(5, no);
	    invshout.setItem(6, nothing);
	    invshout.setItem(7, nothing);
	    invshout.setItem(8, nothing);
        // Main menu: shout in slot 2, EXP menu in slot 4 and loot menu in slot 6. onClick picks
        // the next menu by material, so eye of ender, experience bottle and slime ball may each
        // appear only once here.
        inv.setItem(0, nothing);
        inv.setItem(1, nothing);
        inv.setItem(2, shout);
        inv.setItem(3, nothing);
        inv.setItem(4, XPMENU);
        inv.setItem(5, nothing);
        inv.setItem(6, Loot);
        inv.setItem(7, nothing);
        inv.setItem(8, nothing);
        
        
        
        // Loot menu buttons sit in slots 2, 4 and 6, the same slots /use writes again when it
        // refreshes the counts.
        invloot.setItem(0, back);
        invloot.setItem(1, nothing);
        invloot.setItem(2, LOOTI);
        invloot.setItem(3, nothing);
        invloot.setItem(4, LOOTII);
        invloot.setItem(5, nothing);
        invloot.setItem(6, LOOTIII);
        invloot.setItem(7, nothing);
        invloot.setItem(8, nothing);
        
        // /use puts this whole row back each time it runs, with the tier buttons in slots 2, 4 and
        // 6.
        invxp.setItem(0, back);
        invxp.setItem(1, nothing);
        invxp.setItem(2, XPBI);
        invxp.setItem(3, nothing);
        invxp.setItem(4, XPBII);
        invxp.setItem(5, nothing);
        invxp.setItem(6, XPBIII);
        invxp.setItem(7, nothing);
        invxp.setItem(8, nothing);
        
        invxpI.setItem(0, back);
        invxpI.setItem(1, nothing);
        invxpI.setItem(2, nothing);
        invxpI.setItem(3, yes);
        invxpI.setItem(4, nothing);
        invxpI.setItem(5, no);
        invxpI.setItem(6, nothing);
        invxpI.setItem(7, nothing);
        invxpI.setItem(8, nothing);
        
        invxpII.setItem(0, back);
        invxpII.setItem(1, nothing);
        invxpII.setItem(2, nothing);
        invxpII.setItem(3, yes);
        invxpII.setItem(4, nothing);
        invxpII.setItem(5, no);
        invxpII.setItem(6, nothing);
        invxpII.setItem(7, nothing);
        invxpII.setItem(8, nothing);
        
        invxpIII.setItem(0, back);
        invxpIII.setItem(1, nothing);
        invxpIII.setItem(2, nothing);
        invxpIII.setItem(3, yes);
        invxpIII.setItem(4, nothing);
        invxpIII.setItem(5, no);
        invxpIII.setItem(6, nothing);
        invxpIII.setItem(7, nothing);
        invxpIII.setItem(8, nothing);
        
        invlootIII.setItem(0, back);
        invlootIII.setItem(1, nothing);
        invlootIII.setItem(2, nothing);
        invlootIII.setItem(3, yes);
        invlootIII.setItem(4, nothing);
        invlootIII.setItem(5, no);
        invlootIII.setItem(6, nothing);
        invlootIII.setItem(7, nothing);
        invlootIII.setItem(8, nothing);
       
        invlootII.setItem(0, back);
        invlootII.setItem(1, nothing);
        invlootII.setItem(2, nothing);
        invlootII.setItem(3, yes);
        invlootII.setItem(4, nothing);
        invlootII.setItem(5, no);
        invlootII.setItem(6, nothing);
        invlootII.setItem(7, nothing);
        invlootII.setItem(8, nothing);
        
        invlootI.setItem(0, back);
        invlootI.setItem(1, nothing);
        invlootI.setItem(2, nothing);
        invlootI.setItem(3, yes);
        invlootI.setItem(4, nothing);
        invlootI.setItem(5, no);
        invlootI.setItem(6, nothing);
        invlootI.setItem(7, nothing);
        invlootI.setItem(8, nothing);
        
    }
	
    /**
     * Handles /use, /testbar and the grant commands through a chain of separate if blocks, not
     * else-if, so any block that does not return lets control reach the later checks. Every path
     * ends by returning true, so the server never prints the command's usage text.
     */
    public synchronized boolean onCommand(CommandSender sender, final Command cmd, String commandLabel, String[] args) {
    		  
    	// /use needs a player sender. It opens the main menu, then reloads that player's seven
    	// counts and writes them into the shared buttons' lore.
    	if (cmd.getName().equalsIgnoreCase("use") && sender instanceof Player) {
	    		final Player player = (Player)sender;
	        	player.openInventory(this.inv);
	        	File f = new File("plugins/XPBomb/playerdata/", player.getUniqueId() + ".yml");
	            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
	    		int shoutamount = yamlFile.getInt("Shouts");
	            int xpbamount = yamlFile.getInt("XPBombsI");
	            int xpbamount2 = yamlFile.getInt("XPBombsII");
	            int xpbamount3 = yamlFile.getInt("XPBombsIII");
	            int lootamount1 = yamlFile.getInt("LOOTI");
	            int lootamount2 = yamlFile.getInt("LOOTII");
	            int lootamount3 = yamlFile.getInt("LOOTIII");
	            XPBIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.DARK_RED + "EXP Bomb I" + ChatColor.GRAY + " (20m)");
	 	        XPBIIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.DARK_RED + "EXP Bomb II" + ChatColor.GRAY + " (40m)");
	 	        XPBIIIM.setDisplayName(ChatColor.BOLD + "" + ChatColor.DARK_RED + "EXP Bomb III" + ChatColor.GRAY + " (60m)");
	            XPBIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + xpbamount + "] left" }));
	            XPBIIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + xpbamount2 + "] left" }));
	            XPBIIIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + xpbamount3 + "] left" }));
	            shoutM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + shoutamount + "] left" }));
	            LOOTIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + lootamount1 + "] left" }));
	            LOOTIIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + lootamount2 + "] left" }));
	            LOOTIIIM.setLore(Arrays.asList(new String[]{ChatColor.GRAY + "[" + lootamount3 + "] left" }));
	            // The edited metas are stored on their stacks and the stacks are placed in the
	            // menus again, so the menus show the new lore.
	            XPBI.setItemMeta(XPBIM);
	            XPBII.setItemMeta(XPBIIM);
	            XPBIII.setItemMeta(XPBIIIM);
	            shout.setItemMeta(shoutM);
	            LOOTI.setItemMeta(LOOTIM);
	            LOOTII.setItemMeta(LOOTIIM);
	            LOOTIII.setItemMeta(LOOTIIIM);
	            inv.setItem(2, shout);
	            invxp.setItem(0, back);
		        invxp.setItem(1, nothing);
		        invxp.setItem(2, XPBI);
		        invxp.setItem(3, nothing);
		        invxp.setItem(4, XPBII);
		        invxp.setItem(5, nothing);
		        invxp.setItem(6, XPBIII);
		        invxp.setItem(7, nothing);
		        invxp.setItem(8, nothing);
		        invloot.setItem(2, LOOTI);
		        invloot.setItem(4, LOOTII);
		        invloot.setItem(6, LOOTIII);
		        
        }
    	
    	// Grant commands run for senders holding XPB.admin or for the console. Only online players
    	// are matched, by name, ignoring case. One argument adds 1. Two arguments add args[1],
    	// which must parse as an int, else Incorrect arguments is sent. A negative value
    	// subtracts, and a sum past the int range wraps as Java int arithmetic does.
    	if ((cmd.getName().equalsIgnoreCase("looti") && sender.hasPermission("XPB.admin")) || ((cmd.getName().equalsIgnoreCase("looti") && sender instanceof ConsoleCommandSender)))  {
	        	
            int length = args.length;
            if (length == 1) {
			      for (Player target : Bukkit.getServer().getOnlinePlayers()) {
			        if (target.getName().equalsIgnoreCase(args[0])) {
			        	// The target's file is read fresh for each grant, so the new count is the
			        	// stored one plus the grant; a missing key reads as 0.
			        	File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int lootamount = yamlFile.getInt("LOOTI");
			            yamlFile.set("LOOTI", lootamount + 1);
			            // The broadcast goes out before the save, so it is sent even when the save
			            // then fails.
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed 1 Loot Bomb (tier I)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }

			                // Returning here ends the command after the first name match, so only
			                // one online player receives the grant.
			                return true;
			              }
			            }
            }
			
			// This is also reached when one argument named nobody online. Length is then 1, so the
			// else branch reports Incorrect arguments, as it does for an amount that is no int. With
			// two arguments and no matching player, nothing is sent and the method falls through to
			// the later checks.
			if ((length == 2) && Main.isInt(args[1])) {
			 for (Player target : Bukkit.getServer().getOnlinePlayers()) {
  				 if (target.getName().equalsIgnoreCase(args[0])) {
			            File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int lootamount = yamlFile.getInt("LOOTI");
			            // Example: a stored LOOTI of 4 and args[1] of 3 store 7.
			            int amount = Integer.parseInt(args[1]);
			            yamlFile.set("LOOTI", lootamount + amount);
			            // The message repeats args[1] as typed, for example claimed 3 Loot Bombs
			            // (tier I).
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed " + args[1] + " Loot Bombs (tier I)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }
				     return true;
				 }
			 }
            } else {
	           sender.sendMessage("Incorrect arguments!");
	        return true;
            }
			
	     }
	
    	

    		  
	    	// /testbar needs XPB.admin and a player sender. Only a single whole number above 0
	    	// starts the test bar. Other argument counts, and senders without the permission, get
	    	// no reply.
	    	if (cmd.getName().equalsIgnoreCase("testbar") && sender.hasPermission("XPB.admin") && sender instanceof Player) {
		    		
		    		Player p = (Player)sender;
		    		int length = args.length;
		            if (length == 1) {
					        // isInt runs first and && stops on false, so parseInt is only reached
					        // with text that parses.
					        if (Main.isInt(args[0]) && Integer.parseInt(args[0]) > 0) {
								// Only one test countdown runs at a time; testbaractive drops back
								// to false inside startBossbar's task once it reaches 0.
								if(!testbaractive){
									int amount = Integer.parseInt(args[0]);
						    		// setTimer has to come first, because startBossbar copies time
						    		// as the bar's full length.
						    		setTimer(amount);
						    		startBossbar("test" , "&a&lTestBomb" , p);
								}else{
									p.sendMessage(ChatColor.RED + "Testbar is already active");
								}
					        }else{
						    	p.sendMessage(ChatColor.RED +"Use: /testbar (time)");
						    }
					}
			}
	    	
        // Same grant flow as /looti, on the LOOTII key, with tier II in the broadcast.
        if ((cmd.getName().equalsIgnoreCase("lootii") && sender.hasPermission("XPB.admin")) || ((cmd.getName().equalsIgnoreCase("lootii") && sender instanceof ConsoleCommandSender)))  {
        	
            int length = args.length;
            if (length == 1) {
			      for (Player target : Bukkit.getServer().getOnlinePlayers()) {
			        if (target.getName().equalsIgnoreCase(args[0])) {
			        	File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int lootamount = yamlFile.getInt("LOOTII");
			            yamlFile.set("LOOTII", lootamount + 1);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed 1 Loot Bomb (tier II)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }

			                return true;
			              }
			            }
            }
			
			if ((length == 2) && Main.isInt(args[1])) {
				 for (Player target : Bukkit.getServer().getOnlinePlayers()) {
					 if (target.getName().equalsIgnoreCase(args[0])) {
			            File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int lootamount = yamlFile.getInt("LOOTII");
			            int amount = Integer.parseInt(args[1]);
			            yamlFile.set("LOOTII", lootamount + amount);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed " + args[1] + " Loot Bombs (tier II)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }
				     return true;
				 }
				 }
            } else {
  	           sender.sendMessage("Incorrect arguments!");
  	        return true;
              }
	
	     }

    	
      // Same grant flow as /looti, on the LOOTIII key, with tier III in the broadcast.
      if( (cmd.getName().equalsIgnoreCase("lootiii") && sender.hasPermission("XPB.admin")) ||  ((cmd.getName().equalsIgnoreCase("lootiii") && sender instanceof ConsoleCommandSender)))  {
          	
              int length = args.length;
              if (length == 1) {
  			      for (Player target : Bukkit.getServer().getOnlinePlayers()) {
  			        if (target.getName().equalsIgnoreCase(args[0])) {
  			        	File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
  			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
  			            int lootamount = yamlFile.getInt("LOOTIII");
  			            yamlFile.set("LOOTIII", lootamount + 1);
  			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed 1 Loot Bomb (tier III)");
  			            try {
  				            yamlFile.save(f);
  				        }
  				        catch (Exception exception) {
  				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
  				            exception.printStackTrace();
  				        }

  			                return true;
  			              }
  			            }
              }
  			
  			if ((length == 2) && Main.isInt(args[1])) {
  			 for (Player target : Bukkit.getServer().getOnlinePlayers()) {
    				 if (target.getName().equalsIgnoreCase(args[0])) {
  			            File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
  			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
  			            int lootamount = yamlFile.getInt("LOOTIII");
  			            int amount = Integer.parseInt(args[1]);
  			            yamlFile.set("LOOTIII", lootamount + amount);
  			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed " + args[1] + " Loot Bombs (tier III)");
  			            try {
  				            yamlFile.save(f);
  				        }
  				        catch (Exception exception) {
  				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
  				            exception.printStackTrace();
  				        }
  				     return true;
  				 }
  			 }
              } else {
    	           sender.sendMessage("Incorrect arguments!");
    	        return true;
                }
  			
  	     }
    	
        if( (cmd.getName().equalsIgnoreCase("xpbi") && sender.hasPermission("XPB.admin")) || (cmd.getName().equalsIgnoreCase("xpbi") && sender instanceof ConsoleCommandSender))  {
        	
            int length = args.length;
            if (length == 1) {
			      for (Player target : Bukkit.getServer().getOnlinePlayers()) {
			        if (target.getName().equalsIgnoreCase(args[0])) {
			        	File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int xpbamount = yamlFile.getInt("XPBombsI");
			            yamlFile.set("XPBombsI", xpbamount + 1);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed 1 XPB (tier I)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }

			                return true;
			              }
			            }
            }
			
			if ((length == 2) && Main.isInt(args[1])) {
			 for (Player target : Bukkit.getServer().getOnlinePlayers()) {
  				 if (target.getName().equalsIgnoreCase(args[0])) {
			            File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int xpbamount = yamlFile.getInt("XPBombsI");
			            int amount = Integer.parseInt(args[1]);
			            // Example: a stored XPBombsI of 0 and args[1] of 5 store 5.
			            yamlFile.set("XPBombsI", xpbamount + amount);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed " + args[1] + " XPB (tier I)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }
				     return true;
				 }
			 }
            } else {
	           sender.sendMessage("Incorrect arguments!");
	        return true;
            }
			
	     }
    	
        // Same grant flow, on the XPBombsII key that the EXP Bomb II submenu spends.
        if( (cmd.getName().equalsIgnoreCase("xpbii") && sender.hasPermission("XPB.admin")) ||  (cmd.getName().equalsIgnoreCase("xpbii") && sender instanceof ConsoleCommandSender))  {
        	
            int length = args.length;
            if (length == 1) {
			      for (Player target : Bukkit.getServer().getOnlinePlayers()) {
			        if (target.getName().equalsIgnoreCase(args[0])) {
			        	File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int xpbamount2 = yamlFile.getInt("XPBombsII");
			            yamlFile.set("XPBombsII", xpbamount2 + 1);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed 1 XPB (tier II)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }

			                return true;
			              }
			            }
            }
			
			if ((length == 2) && Main.isInt(args[1])) {
				 for (Player target : Bukkit.getServer().getOnlinePlayers()) {
					 if (target.getName().equalsIgnoreCase(args[0])) {
			            File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int xpbamount2 = yamlFile.getInt("XPBombsII");
			            int amount = Integer.parseInt(args[1]);
			            yamlFile.set("XPBombsII", xpbamount2 + amount);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed " + args[1] + " XPB (tier II)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }
				     return true;
				 }
				 }
            } else {
  	           sender.sendMessage("Incorrect arguments!");
  	        return true;
              }
  			
  	     }
    	
        // Same grant flow, on the XPBombsIII key that the EXP Bomb III submenu spends.
        if( (cmd.getName().equalsIgnoreCase("xpbiii") && sender.hasPermission("XPB.admin")) || (cmd.getName().equalsIgnoreCase("xpbiii") && sender instanceof ConsoleCommandSender))  {
        	
            int length = args.length;
            if (length == 1) {
			      for (Player target : Bukkit.getServer().getOnlinePlayers()) {
			        if (target.getName().equalsIgnoreCase(args[0])) {
			        	File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int xpbamount3 = yamlFile.getInt("XPBombsIII");
			            yamlFile.set("XPBombsIII", xpbamount3 + 1);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed 1 XPB (tier III)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }

			                return true;
			              }
			            }
            }
			
			if ((length == 2) && Main.isInt(args[1])) {
			 for (Player target : Bukkit.getServer().getOnlinePlayers()) {
  				 if (target.getName().equalsIgnoreCase(args[0])) {
			            File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int xpbamount3 = yamlFile.getInt("XPBombsIII");
			            int amount = Integer.parseInt(args[1]);
			            yamlFile.set("XPBombsIII", xpbamount3 + amount);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed " + args[1] + " XPB (tier III)");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }
				     return true;
				 }
			 }
            } else {
	           sender.sendMessage("Incorrect arguments!");
	        return true;
            }
			
	     }

        // Grants to the Shouts key, which the shout menu checks before taking a reservation and
        // PlayerChat lowers by one per shout sent.
        if( (cmd.getName().equalsIgnoreCase("shoutI") && sender.hasPermission("XPB.admin")) || (cmd.getName().equalsIgnoreCase("shouI") && sender instanceof ConsoleCommandSender))  {
        	
            int length = args.length;
            if (length == 1) {
			      for (Player target : Bukkit.getServer().getOnlinePlayers()) {
			        if (target.getName().equalsIgnoreCase(args[0])) {
			        	File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int shoutamount = yamlFile.getInt("Shouts");
			            yamlFile.set("Shouts", shoutamount + 1);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed 1 Shout Bomb");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }

			                return true;
			              }
			            }
            }
			
			if ((length == 2) && Main.isInt(args[1])) {
			 for (Player target : Bukkit.getServer().getOnlinePlayers()) {
  				 if (target.getName().equalsIgnoreCase(args[0])) {
			            File f = new File("plugins/XPBomb/playerdata/", target.getUniqueId() + ".yml");
			            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
			            int shoutamount = yamlFile.getInt("Shouts");
			            int amount = Integer.parseInt(args[1]);
			            yamlFile.set("Shouts", shoutamount + amount);
			            Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GOLD + target.getName() + ChatColor.GREEN + " claimed " + args[1] + " Shout Bombs");
			            try {
				            yamlFile.save(f);
				        }
				        catch (Exception exception) {
				            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
				            exception.printStackTrace();
				        }
				     return true;
				 }
			 }
            } else {
  	           sender.sendMessage("Incorrect arguments!");
  	        return true;
              }
  			
  	     }
		// Reached when no block returned: after /use and /testbar, for a sender that fails a
		// block's check, and for a two-argument grant whose name matched nobody online.
		return true;
	}
    
	public void update() {
	      
		
	}
	
	 /**
	  * Scales each experience gain by xpboost while it is not 1. Example: an orb worth 3 with
	  * xpboost 5 becomes 15. A result of 0 or below leaves the original amount in place, and with
	  * xpboost at 1 the event is not touched at all.
	  */
	 @EventHandler
       public void onExpChange(PlayerExpChangeEvent event){
		 int exp = event.getAmount();
		 int expnew = 0;
		 if(xpboost != 1){
			 expnew = Math.round(exp * xpboost);
			 if(expnew > 0){
				 event.setAmount(expnew);
			 }
		   return;
		 }
	 
		 
		 
       }
	 /**
	  * True while a shout reservation is held; set together with shouting in onClick and cleared
	  * with it in PlayerChat and onPlayerQuitEvent.
	  */
	 boolean isshouting = false;
	 
     @EventHandler
	public synchronized void PlayerChat(AsyncPlayerChatEvent event){
     	
			// Only the player who reserved the shout in the shout menu is matched, and only their
			// next chat line is used. That line is removed from normal chat and broadcast inside
			// the shout frame with a sound to everyone online. Then the reservation is cleared.
			// This runs off the main thread, so it shares a lock with the click, quit and command
			// handlers that touch the shout fields and the player files.
			if(shouting == event.getPlayer()){
				message = event.getMessage();
				event.setCancelled(true);
				 Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "----------------------" + ChatColor.GRAY + "[" + ChatColor.AQUA + "Shout" + ChatColor.GRAY + "]" + ChatColor.GREEN + "------------------------");
		          Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
		          Bukkit.getServer().broadcastMessage(ChatColor.GOLD + event.getPlayer().getDisplayName() + ": " + ChatColor.AQUA + message);
		          Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
		          Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "----------------------------------------------------");
		          File f = new File("plugins/XPBomb/playerdata/", event.getPlayer().getUniqueId() + ".yml");
		          final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
		      
		          // The stored count is read at send time and saved one lower, for example 2
		          // becomes 1.
		          int shoutamount = yamlFile.getInt("Shouts");
		          
		          // Each online player hears the sound at their own location, at volume 10 and
		          // pitch 1.
		          for (Player p : Bukkit.getOnlinePlayers())
		              p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 10.0f, 1.0f);
		          
		          yamlFile.set("Shouts", shoutamount -1);
		          try {
		              yamlFile.save(f);
		          }
		          catch (Exception exception) {
		              Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
		              exception.printStackTrace();
		          }
		          
			// Both fields are cleared only after the broadcast and the save, so the shout menu
			// keeps refusing other players until this line has been sent.
			isshouting = false;
				shouting = null;
			return;
			}
			
	}
     
     /**
      * True while a loot bomb runs. It is global, so one bomb boosts ore drops for every player,
      * and the loot submenus refuse a second bomb until the delayed end task clears it.
      */
     boolean LootBombEnabled = false;
     /**
      * While a loot bomb runs, replaces the normal drop of eight ore types with fixed amounts: 5
      * iron ingots, gold ingots, diamonds, coal or emeralds, 10 items from the lapis branch, 10
      * quartz and 15 redstone. Every other block breaks as usual.
      */
     @EventHandler
     public void onBlockBreak(BlockBreakEvent event){

    	 if (LootBombEnabled == true) {
    		
    		 if(event.getBlock().getType().equals(Material.IRON_ORE)){
	  				// The drop is made first, then the event is cancelled so the ore gives no
	  				// normal drop, and the block is set to air by hand because a cancelled break
	  				// leaves it in place.
	  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.IRON_INGOT, 5)); 
		  			event.setCancelled(true);
	         		event.getBlock().setType(Material.AIR);
	  			}
		  			
    		 // After setType(AIR) in an earlier branch, this and the later checks read AIR and
    		 // match nothing, so at most one branch runs per break.
    		 if(event.getBlock().getType().equals(Material.GOLD_ORE)){
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.GOLD_INGOT, 5)); 
		  			event.setCancelled(true);
		  			event.getBlock().setType(Material.AIR);
		  			}
		  			
    		 if(event.getBlock().getType().equals(Material.DIAMOND_ORE)){
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.DIAMOND, 5)); 
		  			event.setCancelled(true);
		  			event.getBlock().setType(Material.AIR);
		  			}
		  			
    		 if(event.getBlock().getType().equals(Material.COAL_ORE)){
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.COAL, 5)); 
		  			event.setCancelled(true);
		  			event.getBlock().setType(Material.AIR);
		  			}
		  			
    		 if(event.getBlock().getType().equals(Material.LAPIS_ORE)){
		  				// The same one-item stack is dropped ten times, giving ten separate drops
		  				// rather than one stack of ten.
		  				ItemStack lapis = new ItemStack(Material.INK_SACK , 1 , (short) 4);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), lapis);
		  				event.setCancelled(true);
		  			event.getBlock().setType(Material.AIR);
		  			}
		  			
    		 if(event.getBlock().getType().equals(Material.EMERALD_ORE)){
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.EMERALD, 5)); 
		  			event.setCancelled(true);
		  			event.getBlock().setType(Material.AIR);
		  			}
		  			
    		 if(event.getBlock().getType().equals(Material.QUARTZ_ORE)){
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.QUARTZ, 10)); 
		  			event.setCancelled(true);
		  			event.getBlock().setType(Material.AIR);
		  			}
		  			
    		 if(event.getBlock().getType().equals(Material.REDSTONE_ORE)){
		  				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.REDSTONE, 15)); 
		  			event.setCancelled(true);
		  			event.getBlock().setType(Material.AIR);
		  			}
	  	

		  		
		  	
    	 }
     }


     
     /**
      * Drops the shout reservation when its holder leaves, so the shout menu does not stay blocked
      * for everyone else.
      */
     @EventHandler
	public synchronized void onPlayerQuitEvent(PlayerQuitEvent event) {
    	if(shouting == event.getPlayer()){
			shouting = null;
			isshouting = false;
    	}
    	
	}

	    /**
	     * Routes clicks in the plug-in's menus, first by the clicked inventory's title, then by
	     * the clicked item's material or name. It loads the clicker's counts before any check, so
	     * every click reads that player's file. Each menu block cancels the click, so buttons
	     * cannot be taken out of the menus.
	     */
	    @EventHandler
	    public synchronized void onClick(InventoryClickEvent e) {
	    	File f = new File("plugins/XPBomb/playerdata/", e.getWhoClicked().getUniqueId() + ".yml");
            final YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(f);
    		int shoutamount = yamlFile.getInt("Shouts");
            int xpbamount = yamlFile.getInt("XPBombsI");
            int xpbamount2 = yamlFile.getInt("XPBombsII");
            int xpbamount3 = yamlFile.getInt("XPBombsIII");
            int lootamountI = yamlFile.getInt("LOOTI");
            int lootamountII = yamlFile.getInt("LOOTII");
            int lootamountIII = yamlFile.getInt("LOOTIII");
	        final ItemStack clicked = e.getCurrentItem();
	        final Inventory inventory = e.getInventory();
	        final Player player = (Player)e.getWhoClicked();
	        // A click outside the window has no item.
	        if (clicked == null) {
	            return;
	        }
	        // Empty slots and unnamed items have no name; the EXP and Loot menus read it as "".
	        final ItemMeta clickedMeta = clicked.getItemMeta();
	        final String clickedName = clickedMeta == null || clickedMeta.getDisplayName() == null ? "" : clickedMeta.getDisplayName();
	        // Titles are compared, not inventory objects, so any inventory carrying the same title
	        // is handled as this menu.
	        if (inventory.getName().equals(this.invlootI.getName())) {
	            e.setCancelled(true);
	            if (clicked.getType().equals(Material.ARROW)) {
	                player.openInventory(this.invloot);
	            }
	            if (clicked.getType().equals(Material.EMERALD)) {
	                player.closeInventory();
	            }
	            if (clicked.getType().equals(Material.DIAMOND)) {
	                player.closeInventory();
	                // The count is checked before the global flag, so a player with none is told
	                // so even while another player's bomb runs.
	                if (lootamountI > 0) {
	                	if (LootBombEnabled == false) {
	                	LootBombEnabled = true;
	                	// The flag is raised before the save, so a failed save still leaves the
	                	// bomb running with the count unchanged on disk.
	                	yamlFile.set("LOOTI", lootamountI - 1);
	 	                player.sendMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GREEN + "You used 1 Loot Bomb (20Min)");
	 	                 try {
	                         yamlFile.save(f);
	                     }
	                     catch (Exception exception) {
	                         Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
	                         exception.printStackTrace();
	                     }
	 	                Bukkit.getServer().broadcastMessage(ChatColor.RED + "----------------------------------------------------");
	                    Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                    Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + ChatColor.AQUA + " has launched a Global Loot Bomb for 20 Minutes!");
	                    Bukkit.getServer().broadcastMessage(ChatColor.GRAY + " (5 x Ore Multiplier)");
	                    Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                    Bukkit.getServer().broadcastMessage(ChatColor.RED + "----------------------------------------------------");
	            		
	            		for (Player p : Bukkit.getOnlinePlayers())
	                    	p.playSound(p.getLocation(), Sound.ENTITY_WITHER_DEATH, 10.0f, 1.0f);
	            		
	            		// 24000 ticks is 20 minutes at the normal 20 ticks per second. The end
	            		// task lowers the flag and names the player captured here, reading their
	            		// display name when it fires.
	            		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

	            		        @Override
	            		        public void run() {
	            		        	LootBombEnabled = false;
	            		        	Bukkit.getServer().broadcastMessage(ChatColor.RED + "----------------------------------------------------");
	                            	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                            	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + "'s" + ChatColor.AQUA + " Loot Bomb  has been ended");
	                            	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                            	Bukkit.getServer().broadcastMessage(ChatColor.RED + "----------------------------------------------------");
	            		        	
	            		        	for (Player p : Bukkit.getOnlinePlayers())
	            	                    p.playSound(p.getLocation(), Sound.ENTITY_WITHER_DEATH, 10.0f, 1.0f);
	                                }
	            		    }, 24000L);	
	                        // 1200 seconds matches the 24000-tick delay, so bar1 runs out about
	                        // when the end task fires; setTimer1 has to come before startBossbar1.
	                        setTimer1(1200);
		      		        startBossbar1("Loot" , "&a&lLoot Bomb" , player);
	                } else {
	                	player.sendMessage(ChatColor.RED + "There is already a Loot Bomb active");
	                }
	                } else {
	                	player.sendMessage(ChatColor.RED + "You don't have any Loot Bombs (tier I) left");
	                }
	            }
	        }
	        if (inventory.getName().equals(this.invlootII.getName())) {
	            e.setCancelled(true);
	            if (clicked.getType().equals(Material.ARROW)) {
	                player.openInventory(this.invloot);
	            }
	            if (clicked.getType().equals(Material.EMERALD)) {
	                player.closeInventory();
	            }
	            if (clicked.getType().equals(Material.DIAMOND)) {
	                player.closeInventory();
	                if (lootamountII > 0) {
	                    if (LootBombEnabled == false) {
	                	LootBombEnabled = true;
	                	yamlFile.set("LOOTII", lootamountII - 1);
	 	                player.sendMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GREEN + "You used 1 Loot Bomb (40Min)");
	 	                try {
                            yamlFile.save(f);
                        }
                        catch (Exception exception) {
                            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
                            exception.printStackTrace();
                        }
	 	                Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "----------------------------------------------------");
                        Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                        Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + ChatColor.AQUA + " has launched a Global Loot Bomb for 40 Minutes!");
                        Bukkit.getServer().broadcastMessage(ChatColor.GRAY +  " (5 x Ore Multiplier)");
                        Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                        Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "----------------------------------------------------");
                		
                		for (Player p : Bukkit.getOnlinePlayers())
                        	p.playSound(p.getLocation(), Sound.ENTITY_WITHER_DEATH, 10.0f, 1.0f);
                		
                		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

	            		        @Override
	            		        public void run() {
	            		        	LootBombEnabled = false;
	            		        	Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "----------------------------------------------------");
	                            	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                            	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + "'s" + ChatColor.AQUA + " Loot Bomb  has been ended");
	                            	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                            	Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "----------------------------------------------------");
	            		        	
	            		        	for (Player p : Bukkit.getOnlinePlayers())
	            	                    p.playSound(p.getLocation(), Sound.ENTITY_WITHER_DEATH, 10.0f, 1.0f);
	                                }
	            		    }, 48000L);	
                		
                		setTimer1(2400);
 	                        startBossbar1("Loot" , "&a&lLoot Bomb" , player);
	                } else {
	                player.sendMessage(ChatColor.RED + "There is already a Loot Bomb active");
	                }
	                } else {
	                	player.sendMessage(ChatColor.RED + "You don't have any Loot Bombs (tier II) left");
	                }
	            }
	        }
	        if (inventory.getName().equals(this.invlootIII.getName())) {
	            e.setCancelled(true);
	            if (clicked.getType().equals(Material.ARROW)) {
	                player.openInventory(this.invloot);
	            }
	            if (clicked.getType().equals(Material.EMERALD)) {
	                player.closeInventory();
	            }
	            if (clicked.getType().equals(Material.DIAMOND)) {
	                player.closeInventory();
	                if (lootamountIII > 0) {
	                    if (LootBombEnabled == false) {
	                	LootBombEnabled = true;
	                	yamlFile.set("LOOTIII", lootamountIII - 1);
	 	                player.sendMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GREEN + "You used 1 Loot Bomb (60Min)");
	 	                try {
                            yamlFile.save(f);
                        }
                        catch (Exception exception) {
                            Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
                            exception.printStackTrace();
                        }
	 	                Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------------------------");
                        Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                        Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + ChatColor.AQUA + " has launched a Global Loot Bomb for 1 hour!");
                        Bukkit.getServer().broadcastMessage(ChatColor.GRAY +  " (5 x Ore Multiplier)");
                        Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                        Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------------------------");
                		
                		for (Player p : Bukkit.getOnlinePlayers())
                        	p.playSound(p.getLocation(), Sound.ENTITY_WITHER_DEATH, 10.0f, 1.0f);
                		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

	            		        @Override
	            		        public void run() {
	                        	LootBombEnabled = false;
	                        	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------------------------");
	                        	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                        	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + "'s" + ChatColor.AQUA + " Loot Bomb  has been ended");
	                        	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                        	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------------------------");
	        		        	for (Player p : Bukkit.getOnlinePlayers())
	        	                    p.playSound(p.getLocation(), Sound.ENTITY_WITHER_DEATH, 10.0f, 1.0f);
	                                    }
	            		    }, 72000L);	
                		
                		setTimer1(3600);
	                        startBossbar1("Loot" , "&a&lLoot Bomb" , player);
	                } else {
	                player.sendMessage(ChatColor.RED + "There is already a Loot Bomb active");
	                }
	                } else {
	                	player.sendMessage(ChatColor.RED + "You don't have any Loot Bombs (tier III) left");
	                }
	            }
	        }
	        // The arrow returns to the main menu. Tier buttons are chosen by the digits in their
	        // names: Loot Bomb I (20m) opens invlootI, (40m) invlootII and (60m) invlootIII, while
	        // Back and the filler's <> contain none of these digits.
	        if (inventory.getName().equals(this.invloot.getName())) {
	            e.setCancelled(true);
	            if (clicked.getType().equals(Material.ARROW)) {
	                player.openInventory(this.inv);
	            }
	                if (clickedName.contains("20")) {
	                    player.openInventory(this.invlootI);
	                }
	                if (clickedName.contains("40")) {
	                    player.openInventory(this.invlootII);
	                }	
	                if (clickedName.contains("60")) {
	                    player.openInventory(this.invlootIII);
	                }
	        }
	        
	        // The diamond takes the shout reservation when the clicker has at least one shout and
	        // nobody else holds it; the count itself is lowered later, in PlayerChat, when the
	        // line is sent.
	        if (inventory.getName().equals(this.invshout.getName())) {
	            e.setCancelled(true);
	            if (clicked.getType().equals(Material.EMERALD)) {
	                player.closeInventory();
	            }
	            if (clicked.getType().equals(Material.DIAMOND)) {
	                player.closeInventory();
	                if (shoutamount > 0) {
	                if(!isshouting){	
	                	isshouting = true;
		                player.sendMessage(ChatColor.AQUA + "Send your message you want to be shouted in chat");
		                shouting = player;
	                }else{
					player.sendMessage(ChatColor.RED + "another player is already typing his shout message, please wait for him to finish his shout");
	                }
	                } else {
	                	player.sendMessage(ChatColor.RED + "You don't have any shouts Left");
	                }
	            }
	            if (clicked.getType().equals(Material.ARROW)) {
	                player.openInventory(this.inv);
	            }
	            if (clicked.getType().equals(Material.STAINED_GLASS_PANE)) {
	            }
	        }
	        
	        
	        // Picks the next menu by material: experience bottle for the EXP menu, ender eye for
	        // shouts, slime ball for loot. The filler pane matches none of them.
	        if (inventory.getName().equals(this.inv.getName())) {
	            e.setCancelled(true);
	           
	               
	                if(clicked.getType().equals(Material.EXP_BOTTLE)){
	                    player.openInventory(this.invxp);
	                }
	                
            
	                if(clicked.getType().equals(Material.EYE_OF_ENDER)){
	                    player.openInventory(this.invshout);
	                }
	                if(clicked.getType().equals(Material.SLIME_BALL)){
	                    player.openInventory(this.invloot);
	                }
	            
	        }
	        // Same digit test on the button name as the loot menu, choosing among the three EXP
	        // submenus; the arrow returns to the main menu.
	        if (inventory.getName().equals(this.invxp.getName())) {
	            e.setCancelled(true);
	           
	                if (clickedName.contains("20")) {
	                    player.openInventory(this.invxpI);
	                }
	                if (clickedName.contains("40")) {
	                    player.openInventory(this.invxpII);
	                }
	                if (clickedName.contains("60")) {
	                    player.openInventory(this.invxpIII);
	                }
	                if (clicked.getType().equals(Material.ARROW)) {
	                    player.openInventory(this.inv);
	                }
	            
	        }
	        // The diamond spends a tier I EXP bomb; the arrow and the emerald both go back to the
	        // EXP menu.
	        if (inventory.getName().equals(this.invxpI.getName())) {
	            e.setCancelled(true);
	            if (clicked.getType().equals(Material.DIAMOND)) {
		                // Here the global flag is checked before the count, the reverse of the
		                // loot submenus, so while a bomb runs every clicker gets the
		                // already-active message whatever they hold.
		                if (expbactive == false) {
		                e.setCancelled(true);
		                player.closeInventory();
		                if (xpbamount > 0) {
		                    expbactive = true;
		                    yamlFile.set("XPBombsI", xpbamount - 1);
		                    player.sendMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GREEN + "You used 1 XPB (20Min)");
		                    try {
		                        yamlFile.save(f);
		                    }
		                    catch (Exception exception) {
		                        Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
		                        exception.printStackTrace();
		                    }
		                    // Records the name of the player who launched the running EXP bomb.
		                    name = player.getName();
		                    Bukkit.getServer().broadcastMessage(ChatColor.RED + "----------------------------------------------------");
		                    Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
		                    Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + ChatColor.AQUA + " has launched a Global exp multiplier for 20 Minutes!");
		                    Bukkit.getServer().broadcastMessage(ChatColor.GRAY +  " (5 x EXP Multiplier)");
		                    Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
		                    Bukkit.getServer().broadcastMessage(ChatColor.RED + "----------------------------------------------------");
		                    // From here the next experience gain is multiplied by 5; the end task
		                    // sets xpboost back to 1 after 24000 ticks, 20 minutes at the normal
		                    // tick rate.
		                    xpboost = 5;
		                	for (Player p : Bukkit.getOnlinePlayers())
		                        p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 10.0f, 1.0f);
		                    
		                    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

                		        @Override
                		        public void run() {
                		        	xpboost = 1;
                		        	Bukkit.getServer().broadcastMessage(ChatColor.RED + "----------------------------------------------------");
                                	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                                	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + "'s" + ChatColor.AQUA + " exp multiplier has been ended");
                                	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                                	Bukkit.getServer().broadcastMessage(ChatColor.RED + "----------------------------------------------------");
            		        	expbactive = false;
        		        	for (Player p : Bukkit.getOnlinePlayers())
        	                    	p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 10.0f, 1.0f);
                                    }
            		    }, 24000L);	
		                    // 1200 seconds for bar2, matching the 20-minute delay of the end task
		                    // above.
		                    setTimer2(1200);
		                    startBossbar2("Loot", "&a&lEXP Bomb", player);
		                	
		                } else {
		                	player.sendMessage(ChatColor.RED + "You don't have any EXP Bombs tier 1 left");
		                }
		            } else {
		            	player.sendMessage(ChatColor.RED + "There is already an EXP Bomb active");
		            }
	            }
	            if (clicked.getType().equals(Material.ARROW)) {
	                player.openInventory(this.invxp);
	            }
	            if (clicked.getType().equals(Material.EMERALD)) {
	                player.openInventory(this.invxp);
	            }
	        }
	        if (inventory.getName().equals(this.invxpII.getName())) {
	            e.setCancelled(true);
	            if (clicked.getType().equals(Material.DIAMOND)) {
	                if (expbactive == false) {
	                e.setCancelled(true);
	                player.closeInventory();
	                if (xpbamount2 > 0) {
	                    yamlFile.set("XPBombsII", xpbamount2 - 1);
	                    expbactive = true;
	                    yamlFile.set("XPBombsII", xpbamount2 - 1);
	                    player.sendMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GREEN + "You used 1 XPB (40Min)");
	                    try {
	                        yamlFile.save(f);
	                    }
	                    catch (Exception exception) {
	                        Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
	                        exception.printStackTrace();
	                    }
	                    name = player.getName();
	                    Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "----------------------------------------------------");
	                    Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                    Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + ChatColor.AQUA + " has launched a Global exp multiplier for 40 Minutes!");
	                    Bukkit.getServer().broadcastMessage(ChatColor.GRAY + " (5 x EXP Multiplier)");
	                    Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                    Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "----------------------------------------------------");
	                    xpboost = 5;
	                	
                		for (Player p : Bukkit.getOnlinePlayers())
                        	p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 10.0f, 1.0f);
                		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

                		        @Override
                		        public void run() {
                		        	xpboost = 1;
                		        	Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "----------------------------------------------------");
                                	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                                	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + "'s" + ChatColor.AQUA + " exp multiplier has been ended");
                                	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                                	Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "----------------------------------------------------");
                		        	expbactive = false;
            		        	for (Player p : Bukkit.getOnlinePlayers())
            	                	p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 10.0f, 1.0f);
                                        }
                		    }, 48000L);	
                		
	                    setTimer2(2400);
	                    startBossbar2("Loot", "&a&lEXP Bomb", player);
	                } else {
	                	player.sendMessage(ChatColor.RED + "You don't have any EXP Bombs tier 2 left");
	                }
	                } else {
	                	player.sendMessage(ChatColor.RED + "There is already an EXP Bomb active");
	                }
	            }
	            if (clicked.getType().equals(Material.ARROW)) {
	                player.openInventory(this.invxp);
	            }
	            if (clicked.getType().equals(Material.EMERALD)) {
	                player.openInventory(this.invxp);
	            }
	        }
	        if (inventory.getName().equals(this.invxpIII.getName())) {
	            e.setCancelled(true);
	            
	            if (clicked.getType().equals(Material.DIAMOND)) {
	                if (expbactive == false) {
	                e.setCancelled(true);
	                player.closeInventory();
	                if (xpbamount3 > 0) {
	                    yamlFile.set("XPBombsIII", xpbamount3 - 1);
	                    expbactive = true;
	                    yamlFile.set("XPBombsIII", xpbamount3 - 1);
	                    player.sendMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "EXPBombs" + ChatColor.GRAY + "]" + ChatColor.GREEN + "You used 1 XPB (60Min)");
	                    try {
	                        yamlFile.save(f);
	                    }
	                    catch (Exception exception) {
	                        Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Error creating " + f.getName() + "!");
	                        exception.printStackTrace();
	                    }
	                    name = player.getName();
	                    Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------------------------");
	                    Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                    Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + ChatColor.AQUA + " has launched a Global exp multiplier for 1 hour!");
	                    Bukkit.getServer().broadcastMessage(ChatColor.GRAY +  " (5 x EXP Multiplier)");
	                    Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
	                    Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------------------------");
	                	
                		for (Player p : Bukkit.getOnlinePlayers())
                        	p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 10.0f, 1.0f);
	                    xpboost = 5;
                		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

                		        @Override
                		        public void run() {
                		        	xpboost = 1;
                		        	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------------------------");
                                	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                                	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getDisplayName() + "'s" + ChatColor.AQUA + " exp multiplier has been ended");
                                	Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
                                	Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------------------------");
                		        	expbactive = false;
            		        	for (Player p : Bukkit.getOnlinePlayers())
            	                	p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 10.0f, 1.0f);
                                        }
                		    }, 72000L);	
                		
	                    setTimer2(3600);
	                	startBossbar2("Loot", "&a&lEXP Bomb", player);
	                } else {
	                	player.sendMessage(ChatColor.RED + "You don't have any EXP Bombs tier 3 left");
	                }
	                } else {
	                	player.sendMessage(ChatColor.RED + "There is already an EXP Bomb active");
	                }
	            }
	            if (clicked.getType().equals(Material.EMERALD)) {
	                player.openInventory(this.invxp);
	            }
	            if (clicked.getType().equals(Material.ARROW)) {
	                player.openInventory(this.invxp);
	            }
	        }
	    }

	
	
	

}
