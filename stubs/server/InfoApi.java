// Backend stand-in (see BackendServer): information the app reads without logging in. The app version
// (MoreService.getVersionInfo) and the help articles; and the users' feedback (auth/saveQuestionFeedback).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Fail;
import server.BackendServer.Reply;
import server.BackendServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

final class InfoApi {
    private final Store st;
    /** Feedback rows, oldest first: userId, questionType (1..6), content, time. */
    final List<Map<String, Object>> feedback = new ArrayList<>();

    InfoApi(Store st) {
        this.st = st;
    }

    void register(BackendServer s) {
        s.get("home/version", this::version);
        s.post("article", this::article);
        s.post("auth/saveQuestionFeedback", this::saveFeedback);
    }

    private Object version(Req r) {
        JsonObject v = st.config.getAsJsonObject("version");
        return map("androidCurrent", v.get("androidCurrent").getAsInt(), "androidLimit", v.get("androidLimit").getAsInt(),
                "updateUrl", v.get("updateUrl").getAsString());
    }

    /** ArticleEntity {content, totalPage}: one page of the seed articles, pageIndex from 1. */
    private Object article(Req r) {
        int index = intOr(r.opt("pageIndex"), 1);
        int size = intOr(r.opt("pageSize"), (int) st.num("pageSize"));
        List<JsonElement> all = new ArrayList<>();
        st.articles.forEach(all::add);
        Reply page = Reply.page(all, Math.max(1, index), Math.max(1, size));
        return map("content", page.payload, "totalPage", page.totalPage);
    }

    /** Stores the user's feedback: questionType 1..6 and non-empty questionContent. */
    private Object saveFeedback(Req r) {
        int type = intOr(r.opt("questionType"), 0);
        if (type < 1 || type > 6) {
            throw new Fail("请选择反馈类型");
        }
        String content = r.need("questionContent", "请输入您的反馈内容");
        feedback.add(map("userId", r.user.id, "questionType", type, "content", content, "time", r.now));
        return null;
    }

    static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
