/*
 * Reads a text resource into an array of lines, looking first on the class path and then on the
 * file system under the same name. It returns null when neither source exists or reading fails,
 * and prints the stack trace only after setShowException(true). The reader is closed in the
 * finally block whenever one was opened.
 */
package sniper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ResourceUtil
{
	private static boolean showException__;
	
	public static void setShowException(boolean flag)
	{
		showException__ = flag;
	}
	
	/**
	* ファイルを読み込み、行の配列を返す。
	* ファイルではなくJarの中に配置された名前つき資源のときは、それを読み込む。
	* 資源が見つからないときはnullが返る。
	*/
	public static String[] loadFile(String name)
	{
		BufferedReader br = null;
		try
		{
			InputStream is = ResourceUtil.class.getClassLoader().getResourceAsStream(name);
			if (is == null)
			{
				try
				{
					// FileReader and InputStreamReader both decode with the platform default
					// charset.
					br = new BufferedReader(new FileReader(name));
				}
				catch (IOException e)
				{
					// jarに展開されていて無く、単体のファイルにも存在しない
					if (showException__)
						e.printStackTrace();
					return null;
				}
			}
			else
				br = new BufferedReader(new InputStreamReader(is));
			ArrayList al = new ArrayList();
			for (;;)
			{
				String s = br.readLine();
				if (s == null)
					break;
				al.add(s);
			}
			// An empty resource yields an empty array rather than null.
			return (String[])al.toArray(new String[al.size()]);
		}
		catch(IOException e)
		{
			if (showException__)
				e.printStackTrace();
			return null;
		}
		finally
		{
			if (br != null)
			{
				try{br.close();}
				catch(IOException r){}
			}
		}
	}
	private ResourceUtil(){}
}
