// Stand-in for the B4A runtime's File keyword: files in the app's files dir and its assets, and text readers
// and writers over streams.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
	private static final String ASSETS = "AssetsDir";

	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	/** Not a folder: files "in" it are read from the apk's assets. */
	public String getDirAssets() {
		return ASSETS;
	}

	/**
	 * For DirAssets this checks a relative "AssetsDir" path, so asset files give false, unlike
	 * B4A, which looks them up in the assets.
	 */
	public boolean Exists(String dir, String name) {
		return new java.io.File(dir, name).exists();
	}

	public boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public AbsObjectWrapper<InputStream> OpenInput(String dir, String name) throws IOException {
		return new AbsObjectWrapper<InputStream>(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name)
				: new FileInputStream(new java.io.File(dir, name)));
	}

	public AbsObjectWrapper<OutputStream> OpenOutput(String dir, String name, boolean append) throws IOException {
		return new AbsObjectWrapper<OutputStream>(new FileOutputStream(new java.io.File(dir, name), append));
	}

	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		}

		/** The next line, or null at the end. */
		public String ReadLine() throws IOException {
			return reader.readLine();
		}

		public void Close() throws IOException {
			reader.close();
		}
	}

	public static class TextWriterWrapper {
		private BufferedWriter writer;

		public void Initialize(OutputStream out) {
			writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		}

		public void WriteLine(String text) throws IOException {
			writer.write(text);
			writer.write('\n');
		}

		public void Close() throws IOException {
			writer.close();
		}
	}
}
