// Stand-in for the Bukkit API, not the real one: a command that plugin.yml declares.
package org.bukkit.command;

public class Command
{
	private final String usage;
	private CommandExecutor executor;
	public Command(String usage) { this.usage = usage; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	// An executor that returns false answers with the command's usage, as Bukkit does.
	public void execute(CommandSender sender, String label, String[] args)
	{
		if(executor != null && !executor.onCommand(sender, this, label, args)) sender.sendMessage(usage);
	}
}
