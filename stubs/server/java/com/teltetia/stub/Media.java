// Part of the stand-in backend (see BackendServer): media attachments. assume-role creates an attachment and gives the
// upload target; the upload itself (S3's PUT of an object, sent here by S3Endpoint) is kept in
// memory and served back under the addresses that media-attachment answers.
package com.teltetia.stub;

import static com.teltetia.stub.BackendServer.error;
import static com.teltetia.stub.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Media {
    /** The bucket and its region that the upload target names. */
    static final String BUCKET = "media";
    static final String REGION = "eu-west-3";

    private Media() {}

    static void register(BackendServer s) {
        Map<Integer, byte[]> files = new ConcurrentHashMap<>();
        if (!s.data.has("mediaAttachments")) s.data.add("mediaAttachments", new JsonArray());
        s.route("GET", "api/apizz/media-attachment/new/assume-role", r -> {
            JsonArray all = s.data.getAsJsonArray("mediaAttachments");
            int id = 1;
            for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            String now = Instant.now().toString();
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", id);
            attachment.addProperty("filename", r.query.get("filename"));
            attachment.addProperty("contentType", r.query.get("contentType"));
            attachment.addProperty("path", "uploads/" + id + "/" + r.query.get("filename"));
            attachment.addProperty("createdAt", now);
            attachment.addProperty("updatedAt", now);
            all.add(attachment);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("accessKeyId", "STUB" + id);
            credentials.addProperty("accessKey", UUID.randomUUID().toString());
            credentials.addProperty("sessionToken", UUID.randomUUID().toString());
            JsonObject role = new JsonObject();
            role.addProperty("bucketRegion", REGION);
            role.add("uploadCredentials", credentials);
            role.addProperty("bucketName", BUCKET);
            role.addProperty("key", attachment.get("path").getAsString());
            role.add("mediaAttachment", attachment);
            return ok(role);
        });
        // S3's PutObject, by bucket in the host name or in the path.
        s.publicRoute("PUT", "(?:" + BUCKET + "/)?uploads/{id}/{name}", r -> {
            JsonObject attachment = s.find("mediaAttachments", "id", new JsonPrimitive(r.intPath("id")));
            if (attachment == null) return error(404, "NoSuchUpload");
            boolean chunked = String.valueOf(r.headers.getFirst("Content-Encoding")).contains("aws-chunked");
            files.put(r.intPath("id"), chunked ? unchunk(r.bytes) : r.bytes);
            return ok(new JsonObject());
        });
        // An attachment's address: the bytes of the file, whatever rendition (size segment) is asked.
        s.publicRoute("GET", "uploads/{id}/.*", r -> {
            byte[] bytes = files.get(r.intPath("id"));
            if (bytes == null) return error(404, "NoSuchKey");
            JsonObject attachment = s.find("mediaAttachments", "id", new JsonPrimitive(r.intPath("id")));
            return BackendServer.file(bytes, attachment.get("contentType").getAsString());
        });
        s.route("GET", "api/apizz/media-attachment/{id}", r -> {
            JsonObject attachment = s.find("mediaAttachments", "id", new JsonPrimitive(r.intPath("id")));
            return attachment == null ? error(404, "Not found") : mediaUrl(s.url() + attachment.get("path").getAsString());
        });
        // The key is an attachment's prefix_url, an optional rendition and its filename, under this server's address.
        s.route("GET", "api/apizz/media-attachment", r -> mediaUrl(s.url() + r.query.get("key")));
    }

    private static BackendServer.Reply mediaUrl(String url) {
        JsonObject body = new JsonObject();
        body.addProperty("mediaUrl", url);
        return ok(body);
    }

    /** The payload of an aws-chunked body: chunks of "size-in-hex;chunk-signature=...\r\n" + bytes + "\r\n". */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (body[eol] != '\r') eol++;
            String header = new String(body, at, eol - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }
}
