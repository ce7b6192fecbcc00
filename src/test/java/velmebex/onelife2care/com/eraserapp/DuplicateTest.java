/*
 * End-to-end tests of the duplicate search on the external storage directory that Robolectric
 * provides. They check grouping, deleting only the checked files, and the thumbnail each row
 * loads. They also pin the sort order of the three model comparators.
 */
package velmebex.onelife2care.com.eraserapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import velmebex.onelife2care.com.eraserapp.adapter.DuplicateAdapter;
import velmebex.onelife2care.com.eraserapp.model.AppDAta;
import velmebex.onelife2care.com.eraserapp.model.MyDuplicateFile;
import velmebex.onelife2care.com.eraserapp.model.Phonebook;

@RunWith(RobolectricTestRunner.class)
public class DuplicateTest {
    File root = Environment.getExternalStorageDirectory();
    FirstScreen first;

    File write(String name, String text) throws IOException {
        File file = new File(root, name);
        // mkdirs makes nested names such as "sub/deep/d.txt" possible.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    ExpandableListAdapter open() {
        // setup() runs onCreate, which scans storage synchronously, so the adapter already holds
        // the groups on return; first is kept for the Delete button.
        first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        return ((ExpandableListView) first.findViewById(R.id.list)).getExpandableListAdapter();
    }

    View child(ExpandableListAdapter adapter, int group, int child) {
        // A null convertView and parent make the adapter inflate a fresh row each time.
        return adapter.getChildView(group, child, false, null, null);
    }

    @Test
    public void groupsEqualFilesAndDeletesOnlyCheckedOnes() throws IOException {
        // Two files say "same" and two say "pair", giving two groups; "unique" has no partner and
        // is left out.
        List<File> files = Arrays.asList(write("a.txt", "same"), write("sub/b.txt", "same"),
                write("c.txt", "pair"), write("sub/deep/d.txt", "pair"), write("e.txt", "unique"));
        ExpandableListAdapter adapter = open();
        assertEquals(2, adapter.getGroupCount());
        TextView header = adapter.getGroupView(0, false, null, null).findViewById(R.id.listTitle);
        // The header shows the group index, not the hash.
        assertEquals("Group : 0", header.getText().toString());
        // Groups follow hash order and rows follow directory-listing order, and the test fixes
        // neither, so the paths are compared as a set of sets.
        Set<Set<String>> groups = new HashSet<>();
        for (int g = 0; g < 2; g++) {
            Set<String> paths = new HashSet<>();
            for (int c = 0; c < adapter.getChildrenCount(g); c++)
                paths.add(((TextView) child(adapter, g, c).findViewById(R.id.expandedListItem)).getText().toString());
            groups.add(paths);
        }
        assertEquals(new HashSet<>(Arrays.asList(
                new HashSet<>(Arrays.asList(files.get(0).getPath(), files.get(1).getPath())),
                new HashSet<>(Arrays.asList(files.get(2).getPath(), files.get(3).getPath())))), groups);

        // Rows start unchecked, so Delete with nothing checked must remove nothing.
        first.findViewById(R.id.delete).performClick();
        for (File file : files)
            assertTrue(file.exists());

        // The click has to reach DuplicateAdapter.meMap, which is where Delete reads the checked
        // flags.
        child(adapter, 0, 1).findViewById(R.id.checkbox).performClick();
        File checked = new File((String) adapter.getChild(0, 1));
        File kept = new File((String) adapter.getChild(0, 0));
        first.findViewById(R.id.delete).performClick();
        assertFalse(checked.exists());
        assertTrue(kept.exists());
        // Delete reruns search, which installs a new adapter, so the old one is stale here.
        adapter = ((ExpandableListView) first.findViewById(R.id.list)).getExpandableListAdapter();
        // The group that lost a file keeps only one, so it drops out; 4 of the 5 files are left.
        assertEquals(1, adapter.getGroupCount());
        assertEquals(4, files.stream().filter(File::exists).count());
    }

    Drawable thumbnail(View row) throws InterruptedException {
        ImageView image = row.findViewById(R.id.imageview);
        // The picture arrives asynchronously, so the main looper is polled up to 100 times 50 ms,
        // about 5 s; null comes back if nothing ever arrives.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return image.getDrawable();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thumbnailIsThePictureOrTheFileIcon() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        for (String name : new String[] {"a.png", "b.png"})
            try (FileOutputStream out = new FileOutputStream(new File(root, name))) {
                red.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        write("a.txt", "text");
        write("b.txt", "text");
        ExpandableListAdapter adapter = open();
        // Group order depends on the hashes, so the group holding the .png files is looked up
        // through meMap.
        int pictures = DuplicateAdapter.meMap.get(adapter.getGroup(0)).get(0).getPath().endsWith(".png") ? 0 : 1;
        Drawable picture = thumbnail(child(adapter, pictures, 0));
        assertEquals(Color.RED, ((BitmapDrawable) picture).getBitmap().getPixel(0, 0));
        Drawable icon = thumbnail(child(adapter, 1 - pictures, 0));
        Bitmap file = ((BitmapDrawable) first.getDrawable(R.drawable.file)).getBitmap();
        assertTrue(file.sameAs(((BitmapDrawable) icon).getBitmap()));
    }

    @Test
    public void comparatorsOrderTheModels() {
        // Collections.sort is stable, so the two "b" entries keep /1 before /3.
        List<MyDuplicateFile> files = new ArrayList<>(Arrays.asList(new MyDuplicateFile("b", "/1"),
                new MyDuplicateFile("a", "/2"), new MyDuplicateFile("b", "/3")));
        Collections.sort(files, new MyDuplicateFile.NameSort());
        assertEquals("/2 /1 /3", files.get(0).getPath() + " " + files.get(1).getPath() + " " + files.get(2).getPath());

        List<AppDAta> apps = new ArrayList<>(Arrays.asList(new AppDAta("p1", "zeta", null, false),
                new AppDAta("p2", "Zeta", null, false), new AppDAta("p3", "alpha", null, false)));
        Collections.sort(apps, new AppDAta.AppSort());
        // "Zeta" first means a case-sensitive order: 'Z' (90) sorts before 'a' (97).
        assertEquals("Zeta alpha zeta", apps.get(0).getAppname() + " " + apps.get(1).getAppname() + " " + apps.get(2).getAppname());

        Phonebook bob = new Phonebook("Bob", "9", "1", false);
        Phonebook amy = new Phonebook("Amy", "10", "2", false);
        assertTrue(new Phonebook.NameSort().compare(amy, bob) < 0);
        // Amy, with "10", sorting before Bob, with "9", matches character order ('1' < '9') and
        // not numeric order.
        assertTrue(new Phonebook.PhoneSort().compare(amy, bob) < 0);
        assertTrue(new Phonebook.PhoneSort().compare(bob, amy) > 0);
    }
}
