// Stand-in for the Bukkit API, not the real one. It calls each handler whose parameter is the event's class or a superclass of it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	// Listener and method, in the order they were registered.
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] { listener, method });
	}
	public void callEvent(Event event)
	{
		for(Object[] handler : handlers)
		{
			Method method = (Method)handler[1];
			if(!method.getParameterTypes()[0].isInstance(event)) continue;
			try
			{
				method.invoke(handler[0], event);
			}
			catch(InvocationTargetException e) { throw new RuntimeException(e.getCause()); }
			catch(IllegalAccessException e) { throw new RuntimeException(e); }
		}
	}
	public void clearPlugins() { handlers.clear(); }
}
