// Stands in for the player engine's media source factory: reads an HLS multivariant playlist's track groups.
package source;

import datasource.HttpDataSourceFactory;

import exo.PlayerError;

import extractor.ExtractorsFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.MediaItem;
import media.TrackFormat;

import media.TrackGroup;

public final class MediaSourceFactoryImpl {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"([^\"]*)\"|[^,]*)");

    public final HttpDataSourceFactory dataSourceFactory;
    public final ExtractorsFactoryImpl extractorsFactory;

    public MediaSourceFactoryImpl(HttpDataSourceFactory dataSourceFactory, ExtractorsFactoryImpl extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    /** Video, audio and text groups of a multivariant playlist, each when it has tracks; none for other media. */
    public List<TrackGroup> load(MediaItem mediaItem) throws PlayerError {
        List<TrackFormat> video = new ArrayList<>();
        List<TrackFormat> audio = new ArrayList<>();
        List<TrackFormat> text = new ArrayList<>();
        for (String line : dataSourceFactory.read(mediaItem.uri).split("\r?\n")) {
            Map<String, String> attributes = new HashMap<>();
            for (Matcher m = ATTRIBUTE.matcher(line); m.find(); ) {
                attributes.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
            }
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                String[] size = attributes.getOrDefault("RESOLUTION", "-1x-1").split("x");
                video.add(new TrackFormat(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                        Integer.parseInt(attributes.getOrDefault("BANDWIDTH", "-1")), null, null, null));
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                String type = attributes.get("TYPE");
                List<TrackFormat> formats = "AUDIO".equals(type) ? audio : "SUBTITLES".equals(type) ? text : null;
                if (formats != null) {
                    formats.add(new TrackFormat(-1, -1, -1, attributes.get("NAME"), attributes.get("LANGUAGE"), null));
                }
            }
        }
        // The playlist is read at once on the calling thread here, and only RESOLUTION, BANDWIDTH,
        // TYPE, NAME and LANGUAGE are kept, whereas the engine's HLS source loads it on a loader
        // thread and also reads codecs and frame rates.
        List<TrackGroup> groups = new ArrayList<>();
        int type = 2;
        for (List<TrackFormat> formats : List.of(video, audio, text)) {
            if (!formats.isEmpty()) {
                groups.add(new TrackGroup(type, formats.toArray(new TrackFormat[0])));
            }
            type = type == 2 ? 1 : 3;
        }
        return groups;
    }
}
