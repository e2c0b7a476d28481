/*
 * Turns media3 metadata into the player's own Metadata objects, handling HLS SCTE tags, ID3 frame
 * lists and emsg event messages. SCTE tags are split into comma-separated attributes by a regex
 * that keeps quoted commas intact, and each attribute becomes a key/value ScteMessage. The tag's
 * microsecond offset becomes the start time. ID3 frames are copied field by field into player
 * frame types of the same name, recursing into chapter and table-of-contents sub-frames. For ID3
 * and emsg the caller supplies the start time.
 */
package com.bitmovin.player.core.drm;

import com.bitmovin.media3.exoplayer.hls.playlist.ScteTag;
import com.bitmovin.media3.extractor.metadata.emsg.EventMessage;
import com.bitmovin.media3.extractor.metadata.id3.ApicFrame;
import com.bitmovin.media3.extractor.metadata.id3.BinaryFrame;
import com.bitmovin.media3.extractor.metadata.id3.ChapterFrame;
import com.bitmovin.media3.extractor.metadata.id3.ChapterTocFrame;
import com.bitmovin.media3.extractor.metadata.id3.CommentFrame;
import com.bitmovin.media3.extractor.metadata.id3.GeobFrame;
import com.bitmovin.media3.extractor.metadata.id3.Id3Frame;
import com.bitmovin.media3.extractor.metadata.id3.PrivFrame;
import com.bitmovin.media3.extractor.metadata.id3.TextInformationFrame;
import com.bitmovin.media3.extractor.metadata.id3.UrlLinkFrame;
import com.bitmovin.player.api.metadata.Metadata;
import com.bitmovin.player.api.metadata.scte.ScteMessage;
import com.bitmovin.player.core.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetadataConverter {
    // Matches one comma-terminated attribute, keeping quoted values that may contain commas intact
    private static final Pattern attributePattern = Pattern.compile("([^,]*=\"[^\"]*\"),|([^,]*),");
    private static final Logger logger = LoggerFactory.getLogger(MetadataConverter.class);

    /**
     * Attributes are parsed in message order, so the entries keep the tag's attribute order.
     */
    public static Metadata fromScteTag(ScteTag scteTag) {
        ArrayList entries = new ArrayList();
        for (String attribute : splitScteAttributes(scteTag.message)) {
            ScteMessage scteMessage = parseScteMessage(attribute);
            if (scteMessage != null) {
                entries.add(scteMessage);
            }
        }
        return new Metadata(entries, MediaUtils.microsecondsToSeconds(scteTag.startOffsetUs));
    }

    /**
     * Every entry must be an Id3Frame or the cast throws ClassCastException; frames
     * convertId3Frame does not handle become null entries, so positions still match the source.
     */
    public static Metadata convertId3Metadata(com.bitmovin.media3.common.Metadata metadata, double startTime) {
        ArrayList entries = new ArrayList();
        for (int i = 0; i < metadata.length(); i++) {
            entries.add(convertId3Frame((Id3Frame) metadata.get(i)));
        }
        return new Metadata(entries, startTime);
    }

    /**
     * Every entry must be an EventMessage; id and message data pass through, and a known duration
     * is boxed to Long while an unknown one becomes null.
     */
    public static Metadata convertEmsgMetadata(com.bitmovin.media3.common.Metadata metadata, double startTime) {
        ArrayList entries = new ArrayList();
        for (int i = 0; i < metadata.length(); i++) {
            EventMessage eventMessage = (EventMessage) metadata.get(i);
            String schemeIdUri = eventMessage.schemeIdUri;
            String value = eventMessage.value;
            long durationMs = eventMessage.durationMs;
            // -9223372036854775807L is C.TIME_UNSET, meaning the duration is unknown
            entries.add(new com.bitmovin.player.api.metadata.emsg.EventMessage(schemeIdUri, value, durationMs == -9223372036854775807L ? null : Long.valueOf(durationMs), eventMessage.id, eventMessage.messageData));
        }
        return new Metadata(entries, startTime);
    }

    /**
     * Example: for A=1,B="x,y",C the first match is A=1 through group 2, the second is B="x,y"
     * through group 1 because its quotes take in the inner comma, and C, with no comma after it,
     * is added from the text after the last match, giving [A=1, B="x,y", C].
     */
    private static List<String> splitScteAttributes(String message) {
        Matcher matcher = attributePattern.matcher(message);
        ArrayList attributes = new ArrayList();
        int lastEnd = -1;
        while (matcher.find()) {
            int end = matcher.end();
            String attribute = matcher.group(1);
            // Group 1 is set only when the quoted form matched; otherwise the plain form in group
            // 2 did.
            if (attribute == null) {
                attribute = matcher.group(2);
            }
            attributes.add(attribute);
            lastEnd = end;
        }
        if (lastEnd < 0) {
            return attributes;
        }
        // The text after the last comma is the final attribute, since no comma ends a match for
        // it.
        attributes.add(message.substring(lastEnd));
        return attributes;
    }

    /**
     * Dispatches on the concrete media3 frame class and copies its fields into the player type of
     * the same name; the counter i serves both sub-frame loops, and only one of them runs per
     * call.
     */
    private static com.bitmovin.player.api.metadata.id3.Id3Frame convertId3Frame(Id3Frame id3Frame) {
        int i = 0;
        if (id3Frame instanceof ApicFrame) {
            ApicFrame apicFrame = (ApicFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.ApicFrame(apicFrame.mimeType, apicFrame.description, apicFrame.pictureType, apicFrame.pictureData);
        } else if (id3Frame instanceof BinaryFrame) {
            BinaryFrame binaryFrame = (BinaryFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.BinaryFrame(binaryFrame.id, binaryFrame.data);
        } else if (id3Frame instanceof ChapterFrame) {
            ChapterFrame chapterFrame = (ChapterFrame) id3Frame;
            com.bitmovin.player.api.metadata.id3.Id3Frame[] subFrames = new com.bitmovin.player.api.metadata.id3.Id3Frame[chapterFrame.getSubFrameCount()];
            while (i < chapterFrame.getSubFrameCount()) {
                // Sub-frames are converted recursively, so nested chapters keep their full tree;
                // an unhandled nested frame becomes a null array element.
                subFrames[i] = convertId3Frame(chapterFrame.getSubFrame(i));
                i++;
            }
            return new com.bitmovin.player.api.metadata.id3.ChapterFrame(chapterFrame.chapterId, chapterFrame.startTimeMs, chapterFrame.endTimeMs, chapterFrame.startOffset, chapterFrame.endOffset, subFrames);
        } else if (id3Frame instanceof ChapterTocFrame) {
            ChapterTocFrame chapterTocFrame = (ChapterTocFrame) id3Frame;
            com.bitmovin.player.api.metadata.id3.Id3Frame[] tocSubFrames = new com.bitmovin.player.api.metadata.id3.Id3Frame[chapterTocFrame.getSubFrameCount()];
            while (i < chapterTocFrame.getSubFrameCount()) {
                tocSubFrames[i] = convertId3Frame(chapterTocFrame.getSubFrame(i));
                i++;
            }
            return new com.bitmovin.player.api.metadata.id3.ChapterTocFrame(chapterTocFrame.elementId, chapterTocFrame.isRoot, chapterTocFrame.isOrdered, chapterTocFrame.children, tocSubFrames);
        } else if (id3Frame instanceof CommentFrame) {
            CommentFrame commentFrame = (CommentFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.CommentFrame(commentFrame.language, commentFrame.description, commentFrame.text);
        } else if (id3Frame instanceof GeobFrame) {
            GeobFrame geobFrame = (GeobFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.GeobFrame(geobFrame.mimeType, geobFrame.filename, geobFrame.description, geobFrame.data);
        } else if (id3Frame instanceof PrivFrame) {
            PrivFrame privFrame = (PrivFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.PrivFrame(privFrame.owner, privFrame.privateData);
        } else if (id3Frame instanceof TextInformationFrame) {
            TextInformationFrame textInformationFrame = (TextInformationFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.TextInformationFrame(textInformationFrame.id, textInformationFrame.description, textInformationFrame.value);
        } else if (id3Frame instanceof UrlLinkFrame) {
            UrlLinkFrame urlLinkFrame = (UrlLinkFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.UrlLinkFrame(urlLinkFrame.id, urlLinkFrame.description, urlLinkFrame.url);
        } else {
            logger.debug("exoPlayerFrame could not be converted to a bitmovinFrame");
            // Returning null instead of throwing lets one unhandled frame pass without losing the
            // rest of the metadata.
            return null;
        }
    }

    /**
     * The key is the text before the first '='. The value is the second '='-separated part, passed
     * to MediaUtils.trimChar with the double quote. For example, B="x,y" gives key B and a value
     * taken from "x,y", and an attribute with no '=' gets a null value.
     */
    private static ScteMessage parseScteMessage(String attribute) {
        if (attribute == null) {
            return null;
        }
        String[] parts = attribute.split("=");
        String key = parts[0];
        return new ScteMessage(key, parts.length > 1 ? MediaUtils.trimChar(parts[1], '\"') : null);
    }
}
