/*
 * Scans external storage recursively, takes an MD5 of every readable file and sorts the results by
 * hash, so that equal files sit next to each other; each run of two or more becomes a group for
 * DuplicateAdapter. Delete reads the checked flags from DuplicateAdapter's static meMap, not from
 * the map search builds, and then rescans. The scan runs on the calling thread, so onCreate
 * returns only after it ends.
 */
package velmebex.onelife2care.com.eraserapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import velmebex.onelife2care.com.eraserapp.adapter.DuplicateAdapter;
import velmebex.onelife2care.com.eraserapp.model.MyDuplicateFile;
import velmebex.onelife2care.com.eraserapp.model.Pathcheck;

/**
 * The main screen: the groups of duplicate files in external storage, a Delete button for the
 * checked ones and an About us button. It asks for a rating until "rate" in "MyPref" is 3.
 */
public class FirstScreen extends Activity {
	/**
	 * Static and mutable, so every screen shares it; AboutTest shows that false keeps the About
	 * banners hidden.
	 */
	public static boolean stop_ads = true;
	ExpandableListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_screen);
		list = findViewById(R.id.list);
		findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(FirstScreen.this, MyAboutUs.class));
			}
		});
		findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The result of delete is ignored, so a file that could not be removed just turns
				// up again after the rescan.
				for (List<Pathcheck> files : DuplicateAdapter.meMap.values())
					for (Pathcheck file : files)
						if (file.isValuecheck())
							new File(file.getPath()).delete();
				search();
			}
		});
		search();
		if (getSharedPreferences("MyPref", MODE_PRIVATE).getInt("rate", 0) != 3)
			new RatingPopUp(this).show();
	}

	/** Groups the files of equal MD5 in external storage and hands the groups to the list. */
	void search() {
		ArrayList<MyDuplicateFile> files = new ArrayList<>();
		hash(Environment.getExternalStorageDirectory(), files);
		// NameSort orders by hash (DuplicateTest: hashes b, a, b give /2, /1, /3), which makes
		// equal hashes adjacent.
		Collections.sort(files, new MyDuplicateFile.NameSort());
		List<String> group = new ArrayList<>();
		HashMap<String, List<Pathcheck>> meMap = new HashMap<>();
		// Each pass moves j over the run that shares the hash at i and then resumes from j; hashes
		// a, a, b give a group of two at i = 0 and a run of one at i = 2, which is dropped.
		for (int i = 0, j; i < files.size(); i = j) {
			String hashcode = files.get(i).getHashcode();
			List<Pathcheck> same = new ArrayList<>();
			for (j = i; j < files.size() && files.get(j).getHashcode().equals(hashcode); j++)
				same.add(new Pathcheck(files.get(j).getPath(), false));
			if (same.size() > 1) {
				group.add(hashcode);
				meMap.put(hashcode, same);
			}
		}
		list.setAdapter(new DuplicateAdapter(this, group, meMap));
	}

	static void hash(File folder, List<MyDuplicateFile> files) {
		File[] children = folder.listFiles();
		if (children == null)
			return;
		for (File child : children) {
			if (child.isDirectory()) {
				hash(child, files);
				continue;
			}
			try {
				byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(child.toPath()));
				// %032x keeps leading zeros, so a digest starting with byte 0x0f gives "0f…" and
				// not "f…".
				files.add(new MyDuplicateFile(String.format("%032x", new BigInteger(1, digest)), child.getPath()));
			} catch (IOException | NoSuchAlgorithmException e) {
				// An unreadable file is left out of the search.
			}
		}
	}
}
