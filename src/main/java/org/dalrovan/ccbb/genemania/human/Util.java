package org.dalrovan.ccbb.genemania.human;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the files of one folder whose names contain a pattern, in sorted order, and escapes text
 * for the curl commands.
 */
public class Util {
	public ArrayList<String> m_fileList = new ArrayList<String>();

	/**
	 * Adds the path of each file in the folder whose name contains the pattern. A folder that
	 * does not exist adds nothing.
	 */
	public void listAllFiles(String folder, String pattern) {
		File[] files = new File(folder).listFiles();
		if (files == null) return;
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && files[i].getName().indexOf(pattern) > -1) {
				m_fileList.add(files[i].getPath());
			}
		}
	}

	public ArrayList<String> getFileList() {
		return m_fileList;
	}

	/**
	 * Escapes text for a JSON string inside a single-quoted curl body: a backslash or double quote
	 * gets a backslash, and an apostrophe becomes its JSON unicode escape, so the shell quoting is
	 * never closed. A null stays null, which is written as the text null.
	 */
	public static String escape(String text) {
		if (text == null) return null;
		return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\u0027");
	}
}
