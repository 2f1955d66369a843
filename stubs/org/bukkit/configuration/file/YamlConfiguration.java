// Stand-in for the Bukkit API, not the real one. It hands the YAML on to SnakeYAML; paths are dotted, and stacks are saved as tagged maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
	private Map<Object, Object> root = new LinkedHashMap<Object, Object>();

	// A missing or unreadable file gives an empty configuration.
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try(Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			Object data = convert(new Yaml().load(in), false);
			if(data instanceof Map) config.root = (Map<Object, Object>)data;
		}
		catch(IOException e) {}
		return config;
	}
	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit's save creates missing parent folders first; this stub opens the file directly,
		// so a missing folder makes it throw.
		try(Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(convert(root, true), out);
		}
	}

	private Object get(String path)
	{
		Object node = root;
		for(String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>)node).get(key) : null;
		return node;
	}
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	public double getDouble(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number)value).doubleValue() : 0;
	}
	public List<?> getList(String path)
	{
		Object value = get(path);
		return value instanceof List ? (List<?>)value : null;
	}
	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<Object, Object> node = root;
		for(int i = 0; i < keys.length - 1; i++)
		{
			if(!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new LinkedHashMap<Object, Object>());
			node = (Map<Object, Object>)node.get(keys[i]);
		}
		// A null value is stored under the key here, whereas Bukkit's set removes the key.
		node.put(keys[keys.length - 1], value);
	}

	// Turns stacks into tagged maps for writing, or tagged maps back into stacks after reading.
	private static Object convert(Object value, boolean toYaml)
	{
		if(toYaml && value instanceof ItemStack) return ((ItemStack)value).serialize();
		if(value instanceof List)
		{
			List<Object> list = new ArrayList<Object>();
			for(Object element : (List<?>)value) list.add(convert(element, toYaml));
			return list;
		}
		if(!(value instanceof Map)) return value;
		// Any map with a "==" key is read back as an ItemStack here, whereas Bukkit looks up the
		// class that key names.
		if(!toYaml && ((Map<?, ?>)value).containsKey("==")) return ItemStack.deserialize((Map<?, ?>)value);
		Map<Object, Object> map = new LinkedHashMap<Object, Object>();
		for(Map.Entry<?, ?> e : ((Map<?, ?>)value).entrySet()) map.put(e.getKey(), convert(e.getValue(), toYaml));
		return map;
	}
}
