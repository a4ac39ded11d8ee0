/*
 * Turns text into coloured chat, wrapped in the messages template unless it starts with the
 * settings negate prefix.
 */
package oq.finalwill;

import net.md_5.bungee.api.ChatColor;

public class Utils {
	
	FinalWill pl;
	
	public Utils(FinalWill pl) {
		
		this.pl = pl;
		
	}
	
	public String format(String message) {
		
		if(message.startsWith(pl.settings.getString("negateformat"))) {
			
			// Always strips two characters, whatever the prefix length.
			message = message.substring(2);
			
		} else message = pl.msgConfig.getString("messageformat").replace("{message}", message);
		
		return ChatColor.translateAlternateColorCodes('&', message);
		
	}

}
