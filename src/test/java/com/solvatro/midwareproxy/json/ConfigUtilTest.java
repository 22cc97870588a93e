package com.solvatro.midwareproxy.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The client configuration: the device's JSON under client_config/ is merged with the configs it
 * names as parent, each value a descendant sets winning over its ancestors'.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigUtilTest {
    private static final String VERSION_KEY = BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(ConfigUtil.class, "configUtil", null);
        DefaultSharedUtil.setStr(VERSION_KEY, "");
    }

    /** A context whose assets are the given files (name, content, name, content, ...). */
    private Context contextWithAssets(String... files) throws Exception {
        File apk = folder.newFile("assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (int i = 0; i < files.length; i += 2) {
                zip.putNextEntry(new ZipEntry("assets/" + files[i]));
                zip.write(files[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        Application app = RuntimeEnvironment.getApplication();
        final Resources resources = new Resources(assets, app.getResources().getDisplayMetrics(), app.getResources().getConfiguration());
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void deviceConfigIsMergedWithItsParents() throws Exception {
        DefaultSharedUtil.setStr(VERSION_KEY, "ZZ9test");
        Context context = contextWithAssets(
                "client_config/zz9/zz9test.json", "{\"parent\":\"base/child.json\",\"rcaGain\":7}",
                "client_config/base/child.json", "{\"parent\":\"base/root.json\",\"rcaGainIndividualAdjustment\":true}",
                "client_config/base/root.json", "{\"rcaGain\":2,\"rcaGainIndividualAdjustment\":false}");

        ClientSet set = ConfigUtil.getInstance().getClientConfig(context);

        assertEquals(7, set.getRcaGain());
        assertTrue(set.isRcaGainIndividualAdjustment());
    }

    @Test
    public void aNameInsideAnotherKeyLeavesTheParentsValue() throws Exception {
        // "rcaGain" stands inside the child's key rcaGainIndividualAdjustment: the child sets no rcaGain
        DefaultSharedUtil.setStr(VERSION_KEY, "ZZ9test");
        Context context = contextWithAssets(
                "client_config/zz9/zz9test.json", "{\"parent\":\"fam/top.json\",\"rcaGainIndividualAdjustment\":true}",
                "client_config/fam/top.json", "{\"rcaGain\":4}");

        ClientSet set = ConfigUtil.getInstance().getClientConfig(context);

        assertEquals(4, set.getRcaGain());
        assertTrue(set.isRcaGainIndividualAdjustment());
    }

    @Test
    public void withoutADeviceFileTheDefaultConfigKeepsItsParentsValues() throws Exception {
        // no client_config/zz9/ at all: client_config/000/config.json is taken
        DefaultSharedUtil.setStr(VERSION_KEY, "ZZ9other");
        Context context = contextWithAssets(
                "client_config/000/config.json", "{\"parent\":\"base/root.json\"}",
                "client_config/base/root.json", "{\"rcaGain\":2,\"rcaGainIndividualAdjustment\":true}");

        ClientSet set = ConfigUtil.getInstance().getClientConfig(context);

        assertEquals(2, set.getRcaGain());
        assertTrue(set.isRcaGainIndividualAdjustment());
    }
}
