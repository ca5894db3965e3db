/*
 * Main Bukkit plugin class. On enable it stores itself in the static PLUGIN field, saves the
 * default config, starts a repeating task that hands every online player the mod chest, registers
 * the event listeners and loads the network config. Its public instance methods are thin factories
 * and wrappers over the music, pathfinding, schematic, particle, datastore and file helpers. The
 * only command it handles is "connected", which reports the sender's linked account.
 */
package com.zalrifen;

import com.zalrifen.ai.astar.AStar;
import com.zalrifen.events.InventoryClick;
import com.zalrifen.events.PlayerDropItem;
import com.zalrifen.events.PlayerInteract;
import com.zalrifen.events.PlayerJoin;
import com.zalrifen.events.PlayerQuit;
import com.zalrifen.events.PlayerRespawn;
import com.zalrifen.events.PreprocessCommand;
import com.zalrifen.misc.ModBook;
import com.zalrifen.misc.RotateBlock;
import com.zalrifen.music.Layer;
import com.zalrifen.music.NoteSound;
import com.zalrifen.music.Sequence;
import com.zalrifen.music.Tune;
import com.zalrifen.music.TunePlayer;
import com.zalrifen.net.ThoughtStemNetUtil;
import com.zalrifen.net.datastore.DataStore;
import com.zalrifen.net.gcs.CloudObject;
import com.zalrifen.particles.ParticleManager;
import com.zalrifen.schematic.SchematicHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.script.ScriptEngine;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.json.simple.JSONObject;

public class ThoughtStem extends JavaPlugin {
	public static RotateBlock rotateBlock = new RotateBlock();
	
	private static CloudObject serverLog;
	
	private static  ScriptEngine engine;

	public static String firstPlayerOnline = "";
	
	public RotateBlock getBlockOrientationClass() {
		return rotateBlock;
	}
	
	public NoteSound newNoteSound(Note n, Instrument i) {
		return new NoteSound(i,n);
	}
	
	public Layer newLayer(int length) {
		return new Layer(length);
	}
	
	public Sequence newSequence(int length) {
		return new Sequence(length);
	}

	public Tune newTune(Sequence s, int tempo) {
		return new Tune(s, tempo);
	}
	
	public TunePlayer newTunePlayer(Tune t, Player p) {
		return new TunePlayer(p, t);
	}
	
	public void fetchSchematic(String schematicName) {
		SchematicHandler.fetchSchematic(schematicName);
	}

	public void saveSchematic(String schematicName, Player player) {
		SchematicHandler.saveSchematic(schematicName, player);
	}
	
	/**
	 * The name becomes "schems/<fname>.ltmschem". A name such as "../x" resolves outside "schems",
	 * so the method returns without deleting; the result of delete is ignored.
	 */
	public void cleanupSchematic(String fname) {
		File file = new File("schems/" + fname + ".ltmschem");
		if (!isWithin(new File("schems"), file)) {
			return;
		}
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first. The separator
	 * appended to the base stops a sibling from matching: base "/srv/schems" and file
	 * "/srv/schems2/a" give "/srv/schems2/a", which does not start with "/srv/schems/". The base
	 * folder itself also fails this test, and an IOException counts as outside.
	 */
	private static boolean isWithin(File base, File file) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * An empty player name resolves to the scripts folder itself, which isWithin rejects, so no
	 * folder is made.
	 */
	public void prepareModFolderFor(String playerName) {
		File dir = new File(Constants.SCRIPT_PATH + "/" + playerName + "/");
		if (!isWithin(new File(Constants.SCRIPT_PATH), dir))
			return;
		if (!dir.exists())
			dir.mkdirs();
	}
	
	/**
	 * Each line read gets "\n" appended, so the result always ends with a newline when the file
	 * has lines, and "\r\n" endings become "\n". A missing file only prints a warning and returns
	 * "".
	 */
	public String readFrom(String fname) throws FileNotFoundException, IOException {
		String s = "";
		
		String line = "";
		
		File file = new File(fname);
		    
	      if(file.exists()) {   
			FileReader fileReader = 
					new FileReader(fname);

			// Always wrap FileReader in BufferedReader.
			BufferedReader bufferedReader = 
					new BufferedReader(fileReader);

			while((line = bufferedReader.readLine()) != null) {
					s += line + "\n";
			}                

			// Always close files.
			bufferedReader.close();    }
	      else{   
	    	  System.out.println("WARNING: Trying to read from file that doesn't exist: " + fname);
	      }

	      return s;
	}
	
	public boolean fileExists(String fname) {
		File file = new File(fname);
		
		return file.exists();
	}

	/**
	 * Returns null when the path is not a directory. The array has one slot per entry, so a folder
	 * holding "a.js" and a subfolder yields one name and one null, in the order File.listFiles
	 * gives.
	 */
	public String[] listFiles(String dirName) {
		File file = new File(dirName);

		if (!file.isDirectory()) 
			return null;

		File[] listOfFiles = file.listFiles(); 
		String[] fnames = new String[listOfFiles.length];
		
		// Entries that are not plain files stay null
		for(int i = 0; i < listOfFiles.length; i++) 
		{
			if(listOfFiles[i].isFile()) 
			{
				fnames[i] = listOfFiles[i].getName();
			}
		}
		
		return fnames;
	}
	
	public AStar newAStar(Location start, Location end, int toleranceDistance) throws AStar.InvalidPathException {
		return new AStar(start, end, toleranceDistance);
	}
	/**
	 * One instance per plugin object; newDataStore returns this same store on every call.
	 */
	DataStore datastore = new DataStore();
	public DataStore newDataStore() {
		return datastore;
	}


	public void playParticle(Player p,String particleName,Location location) {
		ParticleManager.playParticle(p,particleName,location);
	}
	
	public boolean isLocationWalkable(Location l) {
		return AStar.isLocationWalkable(l);
	}

	
	/**
	 * Null until onEnable runs.
	 */
	public static ThoughtStem PLUGIN;

	@Override
	public void onEnable()
	{	    
		System.out.println("Checking citizens");
		
		// getPlugin returns null when Citizens is absent; p.getClass() then throws a
		// NullPointerException, which the catch below prints before enabling carries on.
		Plugin p = Bukkit.getServer().getPluginManager().getPlugin("Citizens");

		// Look up the Citizens NPC registry reflectively
		try {
			Method m = p.getClass().getMethod("getNPCRegistry");
			Object o = m.invoke(p);
			
			System.out.println("NPC Registry :" + o.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Assigned after the Citizens lookup, so it is set whether or not that lookup fails.
		PLUGIN = this;

		this.saveDefaultConfig();

		// Give every online player the mod chest every 100 ticks
		Bukkit.getScheduler().runTaskTimer(this, new BukkitRunnable(){
			// A first delay of 0 runs it at once, then every 100 ticks, which is five seconds at
			// Bukkit's 20 ticks per second.
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					ModBook.addModChestToPlayer(p);
				}
			}
		},0L, 100L);

		Bukkit.getServer().getPluginManager().registerEvents(new PlayerInteract(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new InventoryClick(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerDropItem(), this);
		// Only PlayerJoin is given this plugin instance.
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerRespawn(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerQuit(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PreprocessCommand(), this);

		System.out.println("Loading config for ThoughtStem");
		ThoughtStemNetUtil.loadConfig();
	}

	@Override
	public void onDisable()
	{
		// No cleanup; the static fields and the datastore are left as they are.
		return;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Returning false makes Bukkit show the command's usage text.
		if(sender instanceof Player && !((Player)sender).isOnline()) return false;

			
		if (cmd.getName().equalsIgnoreCase("connected")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("You must run this as a player.");
				return false;
			}
			
			String name = ((Player) sender).getName();
			JSONObject user_info = ThoughtStemNetUtil.getAccountInfoFor(name);
			
			// The "success" flag picks the message, and "nickname" is read only on success. Both
			// branches return true, so no usage text is shown.
			if (!(Boolean) user_info.get("success")) {
				sender.sendMessage("You are not connected.");
			}
			else {
				String thoughtstem_name = (String) user_info.get("nickname");
				sender.sendMessage("You are connected as: " + thoughtstem_name);
			}
			
			return true;
		}

		// Any other command name is reported as not handled.
		return false;
		
	}
}
