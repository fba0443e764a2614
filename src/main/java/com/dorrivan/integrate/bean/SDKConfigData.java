/*
 * Wraps a Properties table of SDK configuration strings. The copying constructor copies each key
 * of a given Properties through put, and a null source leaves the table empty. getValue returns
 * null for an absent key and otherwise reinterprets the stored string's ISO-8859-1 bytes as UTF-8,
 * so values put in must be in that one-char-per-byte form.
 */
package com.dorrivan.integrate.bean;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * DYBSdk配置信息载体类
 * 
 */
public class SDKConfigData
{
    private Properties configs;
    
    public SDKConfigData()
    {
        this.configs = new Properties();
    }
    
    public SDKConfigData(Properties properties)
    {
        this();
        if (properties != null)
        {
            for (Object key : properties.keySet())
            {
                String k = key.toString();
                // Copies into this object's own table, so later changes to the source Properties
                // do not reach it.
                put(k, properties.getProperty(k));
            }
        }
    }
    
    public boolean contains(String key)
    {
        return configs.containsKey(key);
    }
    
    /**
     * 按 UTF-8 重新解码以 ISO-8859-1 读入的属性值
     */
    public String getValue(String key)
    {
        String result = null;
        if (configs.containsKey(key))
        {
			try {
				// Text read as ISO-8859-1 holds UTF-8 bytes one per char; getBytes restores those
				// bytes and the decode rebuilds the characters. A char above U+00FF becomes '?'
				// under getBytes. Both charsets exist on every Java platform, so the catch is not
				// expected to run; if it did, null would be returned.
				result = new String(configs.getProperty(key).getBytes("ISO-8859-1"), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
        }
		return result;
    }
    
    public void put(String key, String value)
    {
        this.configs.put(key, value);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("==================================\n");
        if (configs != null)
        {
            for (Object key : configs.keySet())
            {
                // Prints the stored values without the UTF-8 re-decoding that getValue applies.
                sb.append(key.toString() + ":" + configs.getProperty(key.toString()) + "\n");
            }
        }
        sb.append("==================================");
        return sb.toString();
    }
}
