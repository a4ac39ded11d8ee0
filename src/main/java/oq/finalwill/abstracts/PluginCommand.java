/*
 * Base for commands: a subclass sets name, usage, correctArgs and aliases in its constructor and
 * implements execute, using these helpers for argument counts, usage and permission messages.
 */
package oq.finalwill.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.finalwill.FinalWill;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PluginCommand {

    public String name;
    public FinalWill pl;

    public String usage;
    public int correctArgs;
    public Set<String> aliases = new HashSet<>();

    public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String[] args);

    public PluginCommand(FinalWill pl) {

        this.pl = pl;

    }

    /**
     * An exact match is required, so optional arguments cannot pass this check.
     */
    public boolean isArgsNumberCorrect(int testedArgsNumb) {

        if (correctArgs == testedArgsNumb) return true;
        else return false;

    }

    public void sendUsage(CommandSender target) {

        // usage must be set first, since String.replace throws on a null replacement.
        target.sendMessage(pl.utils.format(pl.msgConfig.getString("usage").replace("{usage}", usage)));

    }

    /**
     * Passing false for sendMessage checks permission silently.
     */
    public boolean hasPermission(CommandSender target, String permission, boolean sendMessage) {

        if (target.hasPermission(permission)) return true;
        if (sendMessage) target.sendMessage(pl.utils.format(pl.msgConfig.getString("nopermissions")));
        return false;

    }

}
