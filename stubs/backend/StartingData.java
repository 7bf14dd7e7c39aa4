// Stand-in for the app's own server (not available): the fixed data that server starts with,
// the consulting-area list, the hourly start times and the app version record.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Everything the server holds before the first request. Users, visitors, organisations, rooms,
 * appointments and messages are not here: they come only from the app's own requests.
 */
final class StartingData {

    private StartingData() {
    }

    /** Consulting areas: each row is a level-1 name followed by its level-2 names. */
    private static final String[][] AREAS = {
            {"情绪压力", "焦虑", "抑郁", "压力管理", "睡眠困扰"},
            {"婚恋家庭", "婚姻关系", "恋爱情感", "亲子教育", "家庭关系"},
            {"个人成长", "自我探索", "人际关系", "职业发展"},
            {"青少年", "学业压力", "厌学", "网络沉迷"},
    };

    /** Level-1 ids are 1, 2, ...; level-2 ids are the level-1 id times 100 plus 1, 2, .... */
    static JSONObject areaList() {
        JSONArray level1 = new JSONArray();
        JSONArray level2 = new JSONArray();
        for (int i = 0; i < AREAS.length; i++) {
            level1.add(area(i + 1, AREAS[i][0]));
            JSONArray children = new JSONArray();
            for (int j = 1; j < AREAS[i].length; j++) {
                children.add(area((i + 1) * 100 + j, AREAS[i][j]));
            }
            level2.add(children);
        }
        JSONObject list = new JSONObject(true);
        list.put("Level1", level1);
        list.put("Level2", level2);
        return list;
    }

    /** True when areaId2 is a level-2 area under the level-1 area areaId1. */
    static boolean isArea(int areaId1, int areaId2) {
        return areaId1 >= 1 && areaId1 <= AREAS.length
                && areaId2 / 100 == areaId1 && areaId2 % 100 >= 1 && areaId2 % 100 < AREAS[areaId1 - 1].length;
    }

    private static JSONObject area(int id, String name) {
        JSONObject area = new JSONObject(true);
        area.put("id", id);
        area.put("aera_name", name);
        return area;
    }

    /** Hourly start times: slot id 1 starts at 08:00, the last one (id 14) at 21:00. */
    static final int FIRST_HOUR = 8;
    static final int LAST_HOUR = 21;

    static int slotCount() {
        return LAST_HOUR - FIRST_HOUR + 1;
    }

    static int slotHour(int slotId) {
        return FIRST_HOUR + slotId - 1;
    }

    static String hourText(int hour) {
        return (hour < 10 ? "0" : "") + hour + ":00";
    }

    static JSONArray timeList() {
        JSONArray list = new JSONArray();
        for (int id = 1; id <= slotCount(); id++) {
            JSONObject slot = new JSONObject(true);
            slot.put("id", id);
            slot.put("starttime", hourText(slotHour(id)));
            list.add(slot);
        }
        return list;
    }

    /** The newest app version; the app's own versionName is 1.0.0. */
    static final String VERSION_NO = "1.0.1";
    static final String APK_PATH = "files/xinyun-" + VERSION_NO + ".apk";

    static JSONObject version(String base) {
        JSONObject version = new JSONObject(true);
        version.put("versionno", VERSION_NO);
        version.put("down_url", base + APK_PATH);
        version.put("desciption", "1. 预约日历显示更清晰\n2. 修复已知问题");
        version.put("del_tips", "注销账号后，您的个人资料、来访者、预约记录和系统消息将被全部删除且无法恢复，请谨慎操作。");
        return version;
    }

    /** An apk-like file for the download: a zip holding a manifest placeholder. */
    static byte[] apk() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("AndroidManifest.xml");
            entry.setTime(0L); // the same bytes on every request
            zip.putNextEntry(entry);
            zip.write(("<manifest package=\"com.example.xinyun\" versionName=\"" + VERSION_NO + "\"/>\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
