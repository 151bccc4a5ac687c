// Backend stand-in (see BackendServer): the activities corner (ApiServer). Activities (seed: activities.json,
// owner 15104), posting and soft-deleting them, and the moments feed (seed: moments.json) with posting.
// Replies are bare JSON {"code":0,"msg":"ok","data":...}, as ApiServer's models read them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.BackendServer.Reply;
import server.BackendServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static server.BackendServer.map;

final class ActivityApi {
    private static final String BASE = "credit-diversion/api/v1/";
    private static final String[] ACTIVITY_FIELDS = {"activityTitle", "activityStartTime", "activityEndTime",
            "activityPlace", "activityImgUrl", "ownerId", "ownerName"};
    private final Store st;
    /** Moments, oldest first. */
    private final List<JsonObject> moments = new ArrayList<>();

    ActivityApi(Store st) {
        this.st = st;
        Path seed = st.dataDir.resolve("moments.json");
        if (Files.exists(seed)) {
            try {
                for (JsonElement e : new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonArray()) {
                    moments.add(e.getAsJsonObject());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    void register(BackendServer s) {
        s.get(BASE + "activity/{ownerId}/info-list", this::activities);
        s.post(BASE + "activity/base-info", this::addActivity);
        s.route("DELETE", BASE + "activity/base-info/{activityId}", this::deleteActivity);
        s.get(BASE + "moment/info-list", this::moments);
        s.post(BASE + "moment/base-info", this::addMoment);
    }

    private static Reply ok(Object data) {
        return Reply.raw(map("code", 0, "msg", "ok", "data", data));
    }

    /** One page of a list that is already newest first; page and pageSize from the query (1 and 10 by default). */
    private static Object page(Req r, List<?> rows) {
        return Reply.page(rows, Math.max(1, InfoApi.intOr(r.opt("page"), 1)), Math.max(1, InfoApi.intOr(r.opt("pageSize"), 10))).payload;
    }

    /** The owner's activities that are not deleted, newest (highest id) first. */
    private Object activities(Req r) {
        String owner = r.pathParams.get("ownerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.activities) {
            JsonObject a = e.getAsJsonObject();
            if (owner.equals(a.get("ownerId").getAsString()) && !(a.has("deleted") && a.get("deleted").getAsBoolean())) {
                rows.add(0, a);
            }
        }
        return ok(page(r, rows));
    }

    /** Stores the activity under a new id: data false unless title, place, owner and both times (end not before start) are given. */
    private Object addActivity(Req r) {
        Date start = time(r.opt("activityStartTime"));
        Date end = time(r.opt("activityEndTime"));
        if (r.opt("activityTitle").isEmpty() || r.opt("activityPlace").isEmpty() || r.opt("ownerId").isEmpty()
                || start == null || end == null || end.before(start)) {
            return ok(false);
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", Long.parseLong(st.nextId()));
        for (String f : ACTIVITY_FIELDS) {
            a.addProperty(f, r.opt(f));
        }
        st.activities.add(a);
        return ok(true);
    }

    /** Soft-deletes: data true if the activity exists and was not deleted yet. */
    private Object deleteActivity(Req r) {
        String id = r.pathParams.get("activityId");
        for (JsonElement e : st.activities) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(id) && !(a.has("deleted") && a.get("deleted").getAsBoolean())) {
                a.addProperty("deleted", true);
                return ok(true);
            }
        }
        return ok(false);
    }

    private Object moments(Req r) {
        List<JsonObject> rows = new ArrayList<>(moments);
        Collections.reverse(rows);
        return ok(page(r, rows));
    }

    /** Stores {userId, comment, commentImgs[{imgUrl}]} stamped with the time: data false without a numeric userId or with nothing to post. */
    private Object addMoment(Req r) {
        JsonArray imgs = new JsonArray();
        JsonElement given = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get("commentImgs") : null;
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("imgUrl")) {
                    imgs.add(jsonObject("imgUrl", e.getAsJsonObject().get("imgUrl").getAsString()));
                }
            }
        }
        if (!r.opt("userId").matches("\\d+") || (r.opt("comment").isEmpty() && imgs.size() == 0)) {
            return ok(false);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.now));
        JsonObject m = new JsonObject();
        m.addProperty("userId", Long.parseLong(r.opt("userId")));
        m.addProperty("comment", r.opt("comment"));
        m.add("commentImgs", imgs);
        m.addProperty("createTime", now);
        m.addProperty("pushDateTime", now);
        moments.add(m);
        return ok(true);
    }

    private static JsonObject jsonObject(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time, else null. */
    private static Date time(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = f.parse(s, pos);
        return pos.getIndex() == s.length() ? d : null;
    }
}
