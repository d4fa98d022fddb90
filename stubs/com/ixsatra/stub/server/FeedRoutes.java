// Stand-in for the app's own server: dynamics (feeds, detail, comments, likes, publishing, pinning), topics and interaction notices.
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FeedRoutes {
    private static final int PAGE = 20;
    private static final Pattern IMAGE = Pattern.compile("image\\[(\\d+)]\\[url]");

    private FeedRoutes() {
    }

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        // The follow feed, the recommend feed, the feed of followed topics; one user's feed.
        r.put("v1/feed/followv2", q -> feeds(s, q, f -> s.follows(q.me().uid, f.uid) || f.uid == q.me.uid, false));
        r.put("v1/feed/recommendv2", q -> feeds(s, q, f -> true, false));
        r.put("v1/feed/followTopic", q -> feeds(s, q, f -> {
            for (String t : f.topics) if (s.topics.containsKey(t) && s.topics.get(t).followers.contains(q.me().uid)) return true;
            return false;
        }, false));
        r.put("v1/feed/user", q -> feeds(s, q, f -> f.uid == q.longValue("uid"), true));
        r.put("v1/feed/detail", q -> {
            Store.Feed f = feed(s, q.longValue("feed_id"));
            List<Object> comments = new ArrayList<>();
            for (Store.Comment c : Store.page(f.comments, q.page(), PAGE)) comments.add(comment(s, c));
            return o("feed", feedJson(s, f, q.me()), "comments", comments);
        });
        r.put("v1/feed/comment", q -> {
            Store.User me = q.me();
            Store.Feed f = feed(s, q.longValue("feed_id"));
            String content = q.str("content").trim();
            if (content.isEmpty()) throw new Fail(400, "评论内容不能为空");
            if (s.blacks(f.uid).contains(me.uid)) throw new Fail(400, "对方已将你拉黑");
            Store.Comment c = new Store.Comment();
            c.comment_id = String.valueOf(s.nextComment++);
            c.uid = me.uid;
            c.mention = q.longValue("mention");
            c.content = content;
            c.time = System.currentTimeMillis();
            f.comments.add(c);
            s.count(me, "comment", 1);
            UserRoutes.notice(s, f.uid, me.uid, 3, f.feed_id, content);
            if (c.mention != 0 && c.mention != f.uid) UserRoutes.notice(s, c.mention, me.uid, 4, f.feed_id, content);
            return new StubServer.Msg("评论成功", comment(s, c));
        });
        r.put("v1/feed/delComment", q -> {
            Store.User me = q.me();
            for (Store.Feed f : s.feeds.values())
                for (Store.Comment c : f.comments)
                    if (c.comment_id.equals(q.str("comment_id"))) {
                        if (c.uid != me.uid && f.uid != me.uid) throw new Fail(400, "只能删除自己的评论");
                        f.comments.remove(c);
                        return new StubServer.Msg("删除成功", null);
                    }
            throw new Fail(400, "评论不存在");
        });
        r.put("v1/feed/del", q -> {
            Store.Feed f = feed(s, q.longValue("feed_id"));
            if (f.uid != q.me().uid) throw new Fail(400, "只能删除自己的动态");
            s.feeds.remove(f.feed_id);
            return new StubServer.Msg("删除成功", null);
        });
        // Type 1 likes, anything else takes the like back.
        r.put("v1/feed/like", q -> {
            Store.User me = q.me();
            Store.Feed f = feed(s, q.longValue("feed_id"));
            boolean like = !q.has("type") || q.intValue("type") == 1;
            if (like && !f.likes.contains(me.uid)) {
                f.likes.add(me.uid);
                s.count(me, "like", 1);
                UserRoutes.notice(s, f.uid, me.uid, 2, f.feed_id, null);
            } else if (!like) {
                f.likes.remove(me.uid);
            }
            return o("is_like", f.likes.contains(me.uid) ? 1 : 0, "like_num", f.likes.size());
        });
        // Text, images, a video or a voice, and topics (chosen by id or new by name).
        r.put("v1/feed/add", q -> {
            Store.User me = q.me();
            Store.Feed f = new Store.Feed();
            f.feed_id = s.nextFeed++;
            f.uid = me.uid;
            f.time = System.currentTimeMillis();
            f.text = q.str("text").trim();
            for (Map.Entry<String, List<String>> e : q.params.entrySet()) {
                Matcher m = IMAGE.matcher(e.getKey());
                if (m.matches()) f.images.add(e.getValue().get(0));
            }
            if (!q.str("video[url]").isEmpty()) {
                f.video = q.str("video[url]");
                f.video_cover = q.str("video[image_url]");
            }
            if (!q.str("audio[url]").isEmpty()) {
                f.audio = q.str("audio[url]");
                f.audio_duration = q.intValue("audio[duration]");
            }
            if (f.text.isEmpty() && f.images.isEmpty() && f.video == null && f.audio == null) throw new Fail(400, "动态内容不能为空");
            List<String> names = new ArrayList<>(q.list("choose_topic"));
            names.addAll(q.list("customize_topic"));
            for (String name : names) if (!name.trim().isEmpty()) f.topics.add(topic(s, name.trim()).topic_id);
            List<String> late = s.lateTopics.computeIfAbsent(me.uid, k -> new ArrayList<>());
            for (String t : f.topics) {
                late.remove(t);
                late.add(0, t);
            }
            s.feeds.put(f.feed_id, f);
            s.count(me, "feed", 1);
            return new StubServer.Msg("发布成功", null);
        });
        r.put("v1/feed/sticky", q -> {
            Store.Feed f = feed(s, q.longValue("feed_id"));
            if (f.uid != q.me().uid) throw new Fail(400, "只能置顶自己的动态");
            boolean pin = !q.has("type") || q.intValue("type") == 1;
            for (Store.Feed x : s.feeds.values()) if (x.uid == f.uid && pin) x.sticky = 0;
            f.sticky = pin ? 1 : 0;
            return new StubServer.Msg(pin ? "置顶成功" : "已取消置顶", null);
        });
        r.put("dynamic/dynamicAction/cancleDynamicSticky", q -> {
            Store.Feed f = feed(s, q.longValue("dynamic_id"));
            if (f.uid != q.me().uid) throw new Fail(400, "只能操作自己的动态");
            f.sticky = 0;
            return new StubServer.Msg("已取消置顶", null);
        });

        // Topics.
        r.put("v1/feed/recommendTopic", q -> topics(s, new ArrayList<>(s.topics.values()), q.page()));
        r.put("v1/feed/topic/search", q -> {
            List<Store.Topic> found = new ArrayList<>();
            for (Store.Topic t : s.topics.values()) if (t.name.contains(q.str("topic_name").trim())) found.add(t);
            return topics(s, found, q.page());
        });
        r.put("v1/feed/topic/lateUse", q -> {
            List<Store.Topic> late = new ArrayList<>();
            for (String id : s.lateTopics.getOrDefault(q.me().uid, Collections.emptyList())) if (s.topics.containsKey(id)) late.add(s.topics.get(id));
            return topics(s, late, q.page());
        });
        r.put("v1/feed/topic/delLateUse", q -> {
            List<String> late = s.lateTopics.computeIfAbsent(q.me().uid, k -> new ArrayList<>());
            if (q.intValue("is_all") == 1) late.clear();
            else late.remove(q.str("topic_id"));
            return null;
        });
        r.put("v1/feed/topic/index", q -> {
            Store.Topic t = s.topics.get(q.str("topic_id"));
            if (t == null) throw new Fail(400, "话题不存在");
            boolean latest = "2".equals(q.str("filter_type")) || "new".equals(q.str("filter_type"));
            // filter_type "sex" with filter_id 1 or 2: the dynamics of men or of women.
            boolean bySex = "sex".equals(q.str("filter_type")) && !q.str("filter_id").isEmpty();
            Map<String, Object> feeds = feeds(s, q, f -> f.topics.contains(t.topic_id)
                    && (!bySex || String.valueOf(s.users.get(f.uid).sex).equals(q.str("filter_id"))), false);
            if (!latest) ((List<Map<String, Object>>) feeds.get("list")).sort((a, b) -> (Integer) b.get("like_num") - (Integer) a.get("like_num"));
            return o("topics", o("name", t.name, "type", t.type, "intro", t.intro, "cover_url", t.cover_url, "activity_title", t.activity_title,
                    "activity_url", t.activity_url, "is_follow_topic", q.me != null && t.followers.contains(q.me.uid)), "list", feeds.get("list"));
        });
        r.put("v1/feed/actionTopic", q -> {
            Store.Topic t = s.topics.get(q.str("topic_id"));
            if (t == null) throw new Fail(400, "话题不存在");
            if (q.intValue("type") == 1) t.followers.add(q.me().uid);
            else t.followers.remove(q.me().uid);
            return new StubServer.Msg(q.intValue("type") == 1 ? "关注成功" : "已取消关注", null);
        });

        // What others did to the caller: follows, likes, comments, dress gifts.
        r.put("v1/feed/notice", q -> {
            Store.User me = q.me();
            List<Object> list = new ArrayList<>();
            for (int i = s.notices.size() - 1; i >= 0; i--) {
                Store.Notice n = s.notices.get(i);
                if (n.to != me.uid) continue;
                Store.User from = s.users.get(n.from);
                Store.Feed f = s.feeds.get(n.feed_id);
                Map<String, Object> params = o("follow_info", o("is_follow", s.follows(me.uid, from.uid) ? 1 : 0));
                if (n.feed_id != 0) {
                    List<Object> album = new ArrayList<>();
                    if (f != null) for (String url : f.images) album.add(o("url", url));
                    params.put("feed_info", o("feed_id", n.feed_id, "content", f == null ? "" : f.text, "is_del", f == null,
                            "album", album, "audio", f != null && f.audio != null ? o("duration", String.valueOf(f.audio_duration)) : null,
                            "video", f != null && f.video != null ? o("image_url", f.video_cover) : null));
                }
                if (n.content != null) params.put("comment_info", o("content", n.content));
                list.add(o("notice", o("type", n.type, "time", UserRoutes.time(n.time)), "notice_type", n.type,
                        "user", o("from_uid", from.uid, "from_nickname", from.nickname, "from_headimage", from.headimage),
                        "params", params, "fname", from.nickname, "is_follow", s.follows(me.uid, from.uid) ? 1 : 0,
                        "is_black", s.blacks(me.uid).contains(from.uid) ? 1 : 0, "is_black_from", s.blacks(from.uid).contains(me.uid) ? 1 : 0,
                        "dynamic_delete", n.feed_id != 0 && f == null ? 1 : 0, "dynamic_commont_delete", 0));
            }
            return o("notice", Store.page(list, q.page(), PAGE));
        });
    }

    private static Store.Feed feed(Store s, long id) {
        Store.Feed f = s.feeds.get(id);
        if (f == null) throw new Fail(400, "动态已被删除");
        return f;
    }

    private static Store.Topic topic(Store s, String idOrName) {
        if (s.topics.containsKey(idOrName)) return s.topics.get(idOrName);
        for (Store.Topic t : s.topics.values()) if (t.name.equals(idOrName)) return t;
        Store.Topic t = new Store.Topic();
        t.topic_id = String.valueOf(s.topics.size() + 1);
        t.name = idOrName;
        t.intro = "";
        t.cover_url = "";
        t.type = "1";
        s.topics.put(t.topic_id, t);
        return t;
    }

    /** IuDynamicRespData: matching feeds, newest first (pinned first on a user's own page), without people who blocked the caller; the topics followed. */
    private static Map<String, Object> feeds(Store s, Req q, Predicate<Store.Feed> which, boolean pinnedFirst) {
        Store.User me = q.me();
        List<Store.Feed> all = new ArrayList<>();
        for (Store.Feed f : s.feeds.values())
            if (which.test(f) && !s.blacks(f.uid).contains(me.uid) && !s.blacks(me.uid).contains(f.uid)) all.add(f);
        all.sort((a, b) -> pinnedFirst && a.sticky != b.sticky ? b.sticky - a.sticky : Long.compare(b.time, a.time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Feed f : Store.page(all, q.page(), PAGE)) list.add(feedJson(s, f, me));
        // The topics the caller follows, which the feed pages show above the list.
        List<Store.Topic> followed = new ArrayList<>();
        for (Store.Topic t : s.topics.values()) if (t.followers.contains(me.uid)) followed.add(t);
        return o("list", list, "topics", topics(s, followed, 1).get("topics"));
    }

    /** DynamicEntity */
    static Map<String, Object> feedJson(Store s, Store.Feed f, Store.User me) {
        Store.User u = s.users.get(f.uid);
        Map<String, Object> author = s.user(u, me);
        author.put("address", u.city);
        if (u.frame != 0) author.put("avatar_frame", String.valueOf(u.frame));
        List<Object> album = new ArrayList<>(), topics = new ArrayList<>();
        for (String url : f.images)
            album.add(o("url", url, "photoname", url, "photothumburl", url, "photobigurl", url, "photo_width", 720, "photo_height", 720,
                    "width", 720, "height", 720));
        for (String id : f.topics) {
            Store.Topic t = s.topics.get(id);
            if (t != null) topics.add(o("topic_id", t.topic_id, "topic_name", t.name, "type", t.type));
        }
        boolean liked = f.likes.contains(me.uid);
        Map<String, Object> m = o("author", author, "info", author, "feed_id", f.feed_id, "dynamicid", String.valueOf(f.feed_id),
                "text", f.text, "content", f.text, "time", UserRoutes.time(f.time), "addtime", UserRoutes.time(f.time), "curtime", f.time / 1000,
                "is_like", liked ? 1 : 0, "is_praise", liked ? 1 : 0, "like_num", f.likes.size(), "upnum", f.likes.size(),
                "comment_num", f.comments.size(), "replynum", f.comments.size(), "album", album, "photo", album,
                "topics", topics, "topic_list", topics, "is_sticky", f.sticky, "is_feat", 0,
                "is_follow", s.follows(me.uid, f.uid) ? 1 : 0, "type", f.video != null ? "3" : f.audio != null ? "4" : f.images.isEmpty() ? "1" : "2");
        if (f.video != null) m.put("video", o("url", f.video, "videourl", f.video, "imageurl", f.video_cover, "video_width", 720, "video_height", 1280));
        if (f.audio != null) m.put("audio", o("url", f.audio, "voiceurl", f.audio, "duration", f.audio_duration));
        return m;
    }

    private static Map<String, Object> comment(Store s, Store.Comment c) {
        Store.User u = s.users.get(c.uid);
        Store.User to = s.users.get(c.mention);
        Map<String, Object> m = o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage, "content", c.content,
                "commentid", c.comment_id, "comment_id", c.comment_id, "addtime", UserRoutes.time(c.time), "time", UserRoutes.time(c.time),
                "author", o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage));
        if (to != null) m.putAll(o("touid", to.uid, "tonickname", to.nickname, "mention", o("uid", to.uid, "nickname", to.nickname, "headimage", to.headimage)));
        else m.put("mention", o("uid", 0, "nickname", "", "headimage", ""));
        return m;
    }

    /** TopicRespData */
    private static Map<String, Object> topics(Store s, List<Store.Topic> all, int page) {
        List<Object> list = new ArrayList<>();
        for (Store.Topic t : Store.page(all, page, PAGE)) {
            int n = 0;
            for (Store.Feed f : s.feeds.values()) if (f.topics.contains(t.topic_id)) n++;
            list.add(o("id", t.topic_id, "topic_id", t.topic_id, "name", t.name, "type", t.type, "image", t.cover_url,
                    "cover_url", t.cover_url, "feed_num", String.valueOf(n), "dynamic_num", String.valueOf(n),
                    "follow_num", String.valueOf(t.followers.size())));
        }
        return o("topics", list);
    }
}
