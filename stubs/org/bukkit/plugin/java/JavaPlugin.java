// Stand-in for the Bukkit API, not the real one. A plug-in's folder is plugins/NAME, relative to the server's working directory.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private YamlConfiguration config;
	// Called by the server, which reads the name in plugin.yml, before onLoad.
	public final void init(Server server, String name)
	{
		this.server = server;
		this.dataFolder = new File("plugins", name);
	}
	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	public Command getCommand(String name) { return server.commands.get(name); }
	public YamlConfiguration getConfig()
	{
		if(config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if(file.exists()) return;
		dataFolder.mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/config.yml"))
		{
			Files.copy(in, file.toPath());
		}
		catch(IOException e) { throw new RuntimeException(e); }
	}
}
