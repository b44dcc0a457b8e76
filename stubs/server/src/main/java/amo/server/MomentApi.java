// Stands in for the app's servers: moments (posts of text and pictures) and their pictures full size. A moment is made when the
// app reports its upload done (oss/resultNotice, bizType 1) from what it asked the grant for
// (oss/getLimitedInfo's bizParam: the text and each picture's size) and the pictures it uploaded.
// The moments tab's banners show the newest moments with pictures, each a link to its detail page;
// there a moment is liked, commented on, replied to and deleted, and its report reports its author.
package amo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MomentApi {
    private MomentApi() {}

    static void register(Router r, State s) {
        // The detail of one moment, as ActivityMomentDetails reads ItemPost.
        r.on("moment/detail2", q -> {
            Map<String, Object> m = s.moments.get(q.param("momentId", ""));
            return m == null ? Api.err(404, "No such moment") : Api.ok(post(s, m, s.caller(q)));
        });
        // The full-size head picture of a user (ActivityBigImage).
        r.on("user/getUserIcon", q -> {
            State.User u = s.users.get(q.param("uid", ""));
            return u == null ? Api.err(404, "No such user") : Api.ok(Api.obj("faceImgUrl", u.faceImgUrl));
        });
        // CommonLiveApiImpl.getBannerList (ItemCommonBanner): the moments tab's banners, the five newest
        // moments with pictures, each opening its detail page (ActivityMomentDetails reads current_moment_id).
        r.on("banner/list", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (!"moment".equals(q.param("type", ""))) return Api.ok(out);
            List<Map<String, Object>> all = new ArrayList<>(s.moments.values());
            all.sort(Comparator.comparing((Map<String, Object> m) -> (Long) m.get("createTime")).reversed());
            for (Map<String, Object> m : all) {
                List<?> pictures = (List<?>) m.get("pictures");
                if (pictures.isEmpty() || out.size() == 5) continue;
                out.add(Api.obj("id", m.get("postId"), "imgUrl", ((Map<?, ?>) pictures.get(0)).get("smallUrl"), "defaultAction", "",
                        "action", "app://pkg/com.norterix.amo/com.norterix.amo.ui.activity.ActivityMomentDetails?current_moment_id=" + m.get("postId")));
            }
            return Api.ok(out);
        });
        // PostActionApi.getPostLike: one call likes, the next takes the like back; the answer is the count.
        r.on("uAction/likePost", q -> {
            State.User me = s.caller(q);
            Map<String, Object> m = s.moments.get(q.param("postId", ""));
            if (me == null) return Api.needLogin();
            if (m == null) return Api.err(404, "No such moment");
            Set<String> likes = likes(m);
            if (!likes.remove(me.uid)) likes.add(me.uid);
            return Api.ok((long) likes.size());
        });
        // PostActionApi.getPostDel: only the author deletes a moment.
        r.on("uAction/del", q -> {
            State.User me = s.caller(q);
            Map<String, Object> m = s.moments.get(q.param("postId", ""));
            if (me == null) return Api.needLogin();
            if (m == null || !me.uid.equals(m.get("uid"))) return Api.err(403, "Only its author deletes a moment");
            s.moments.remove(m.get("postId"));
            return Api.ok(true);
        });
        // CommentApi.getCanComment: "true" (commenting shut) when the moment's author blocked the caller.
        r.on("prohibitCommentUser/checkIfProhibitCommentByUid", q -> {
            State.User me = s.caller(q), author = s.users.get(q.param("uid", ""));
            return Api.ok(String.valueOf(me != null && author != null && author.blocked.contains(me.uid)));
        });
        // CommentApi.getPostListComment (ResultGetPostComments): newest first, 20 a page.
        r.on("post/listComment", q -> {
            Map<String, Object> m = s.moments.get(q.param("postId", ""));
            if (m == null) return Api.err(404, "No such moment");
            List<Map<String, Object>> all = comments(m), page = new ArrayList<>();
            int from = (int) (q.num("pageId", 1) - 1) * 20;
            for (int i = all.size() - 1 - from; i >= 0 && page.size() < 20; i--) page.add(comment(s, m, all.get(i), s.caller(q)));
            return Api.ok(Api.obj("comments", page, "commentCount", all.size()));
        });
        // CommentApi.postNewComment (ResultPostComment): a comment, or a reply when replyCommentId names one.
        r.on("uAction/newComment", q -> {
            State.User me = s.caller(q);
            Map<String, Object> m = s.moments.get(q.param("postId", ""));
            if (me == null) return Api.needLogin();
            if (m == null) return Api.err(404, "No such moment");
            if (q.param("comment", "").trim().isEmpty()) return Api.err(4006, "An empty comment");
            if (s.users.get((String) m.get("uid")).blocked.contains(me.uid)) return Api.err(4007, "You cannot comment here");
            Map<String, Object> reply = null;
            for (Map<String, Object> c : comments(m)) if (c.get("commentId").equals(q.num("replyCommentId", 0))) reply = c;
            Map<String, Object> c = Api.obj("commentId", Long.parseLong(s.newId()), "uid", me.uid, "comment", q.param("comment"),
                    "createTime", System.currentTimeMillis(), "replyTo", reply);
            comments(m).add(c);
            Log.info("comment " + c.get("commentId") + " on moment " + m.get("postId") + " by " + me.uid + ": " + q.param("comment"));
            return Api.ok(Api.obj("result", true, "comment", comment(s, m, c, me)));
        });
        // CommentApi.getPostCommentLike: the caller likes a comment.
        r.on("uAction/likeComment", q -> {
            State.User me = s.caller(q);
            Map<String, Object> m = s.moments.get(q.param("postId", ""));
            if (me == null) return Api.needLogin();
            for (Map<String, Object> c : m == null ? List.<Map<String, Object>>of() : comments(m)) {
                if (c.get("commentId").equals(q.num("commentId", 0))) return Api.ok(String.valueOf(likes(c).add(me.uid)));
            }
            return Api.err(404, "No such comment");
        });
        // CommentApi.getPostCommentDel / getPostCommentDelByOwner: a comment's writer, or the moment's author, deletes it.
        r.on("uAction/delComment", q -> deleteComment(s, q, false));
        r.on("uAction/delCommentByPostOwner", q -> deleteComment(s, q, true));
    }

    private static Object deleteComment(State s, Req q, boolean byOwner) {
        State.User me = s.caller(q);
        if (me == null) return Api.needLogin();
        for (Map<String, Object> m : s.moments.values()) {
            for (Map<String, Object> c : comments(m)) {
                if (!c.get("commentId").equals(q.num("id", 0))) continue;
                if (!me.uid.equals(byOwner ? m.get("uid") : c.get("uid"))) return Api.err(403, "Not yours to delete");
                comments(m).remove(c);
                return Api.ok("true");
            }
        }
        return Api.err(404, "No such comment");
    }

    @SuppressWarnings("unchecked")
    private static Set<String> likes(Map<String, Object> m) {
        return (Set<String>) m.computeIfAbsent("likes", k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> comments(Map<String, Object> m) {
        return (List<Map<String, Object>>) m.computeIfAbsent("comments", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** A user as the app's UserInfo reads it. */
    private static Map<String, Object> user(State.User u) {
        return Api.obj("uid", u.uid, "funid", u.funid, "userName", u.userName, "uIco", u.faceImgUrl, "sex", u.sex);
    }

    /** A comment as the app's ItemPostComment reads it; a reply carries the comment it answers. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> comment(State s, Map<String, Object> m, Map<String, Object> c, State.User viewer) {
        Map<String, Object> replyTo = (Map<String, Object>) c.get("replyTo");
        return Api.obj("commentId", c.get("commentId"), "postId", Long.parseLong((String) m.get("postId")), "comment", c.get("comment"),
                "likeCount", likes(c).size(), "userLike", viewer != null && likes(c).contains(viewer.uid),
                "createTime", c.get("createTime"), "apiCommentUser", user(s.users.get((String) c.get("uid"))),
                "isPoster", c.get("uid").equals(m.get("uid")),
                "apiCommentRelateUser", replyTo == null ? null : user(s.users.get((String) replyTo.get("uid"))),
                "replyCommentText", replyTo == null ? null : replyTo.get("comment"));
    }

    /** The app's report of a moment's upload: a success makes the moment from the grant's bizParam. */
    static Object publish(State s, Req q, List<String> urls) {
        State.User u = s.caller(q);
        if (u == null) return Api.needLogin();
        if (!"1".equals(q.param("result"))) return Api.ok(false);
        JsonObject biz = JsonParser.parseString(s.uploadParams.getOrDefault(q.param("uploadId", ""), "{}")).getAsJsonObject();
        JsonArray objects = biz.has("objects") ? biz.getAsJsonArray("objects") : new JsonArray();
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 0; i < urls.size() && i < objects.size(); i++) {
            JsonObject o = objects.get(i).getAsJsonObject();
            float ratio = o.get("width").getAsInt() > 0 ? o.get("height").getAsFloat() / o.get("width").getAsInt() : 1f;
            pictures.add(Api.obj("smallUrl", urls.get(i), "bigUrl", urls.get(i), "heightDivideWidth", ratio));
        }
        String content = State.str(biz, "content", "");
        if (content.trim().isEmpty() && pictures.isEmpty()) return Api.err(4005, "An empty moment");
        String id = s.newId();
        s.moments.put(id, Api.obj("postId", id, "uid", u.uid, "content", content, "tagName", State.str(biz, "tag", null),
                "pictures", pictures, "createTime", System.currentTimeMillis()));
        Log.info("moment " + id + " by " + u.uid + ": " + content + " (" + pictures.size() + " pictures)");
        return Api.ok(true);
    }

    /** A moment as the app's ItemPost reads it, for the user who asks. */
    static Map<String, Object> post(State s, Map<String, Object> m, State.User viewer) {
        State.User author = s.users.get((String) m.get("uid"));
        return Api.obj("postId", m.get("postId"), "type", 5, "title", m.get("content"), "tagName", m.get("tagName"),
                "createTime", m.get("createTime"), "apiPostUser", user(author), "like", likes(m).size(),
                "hasLike", viewer != null && likes(m).contains(viewer.uid), "comment", comments(m).size(),
                "momentReportAction", "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityReportNew?extra_report_from=moment&extra_report_id=" + author.uid,
                "momentVO", Api.obj("content", m.get("content"), "momentResourceVOList", m.get("pictures"),
                        "online", viewer != null && author.token != null));
    }
}
