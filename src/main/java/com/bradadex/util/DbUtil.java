/*
 * Copies the file named DBInfoHelper.DATABASE_NAME from assets into DBInfoHelper.DATABASE_PATH in
 * 8 KB chunks, creating the directory first and overwriting any file already there. Failures
 * surface as IOException; otherwise it returns true.
 */
package com.bradadex.util;

import android.content.Context;

import com.bradadex.db.DBInfoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的基础数据库 (省市区、车系) 复制到数据库目录。
 */
public class DbUtil {

	public static boolean copyDataBase(Context context) throws IOException {
		File dir = new File(DBInfoHelper.DATABASE_PATH);
		dir.mkdirs();
		InputStream in = context.getAssets().open(DBInfoHelper.DATABASE_NAME);
		OutputStream out = new FileOutputStream(new File(dir, DBInfoHelper.DATABASE_NAME));
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		out.flush();
		out.close();
		in.close();
		return true;
	}
}
