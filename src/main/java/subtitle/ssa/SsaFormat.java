/*
 * Turns the header line that names the columns of subtitle records into column positions, so later
 * parsing can pick fields by index. parseFormat matches trimmed, lowercased tokens, so " Start"
 * and "START" both count. It also records the total column count, including unrecognized columns.
 */
package subtitle.ssa;

import android.text.TextUtils;

import com.google.common.base.Ascii;

import checks.Assertions;

/**
 * Column layout parsed from a `Format:` line. Each index field
 * carries the 0-based column position of the named token inside
 * the comma-separated record, or -1 when absent.
 */
public final class SsaFormat {

    /** Column index of the `Layer` token, or -1. */
    public final int layerIndex;

    /**
     * In an instance returned by parseFormat, only layerIndex and styleIndex may be -1.
     */
    public final int startIndex;

    public final int endIndex;

    public final int styleIndex;

    public final int textIndex;

    /**
     * Total number of comma-separated columns, including unrecognized tokens; for example 5 for
     * "Format: Layer, Start, End, Style, Text".
     */
    public final int fieldCount;

    public SsaFormat(
            int layerIndex,
            int startIndex,
            int endIndex,
            int styleIndex,
            int textIndex,
            int fieldCount
    ) {
        this.layerIndex = layerIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    /**
     * Parses a `Format: <Token>, ...` line into an
     * [SsaFormat]. Returns null when the line lacks the
     * `Start` / `End` / `Text` tokens.
     */
    public static SsaFormat parseFormat(String line) {
        // A line without the prefix makes checkArgument throw IllegalArgumentException.
        Assertions.checkArgument(line.startsWith("Format:"));

        // Drops the 7-character "Format:" prefix, leaving the comma-separated token list.
        String substring =
            line.substring(7);

        String[] components =
            TextUtils.split(
                substring,
                ","
            );

        int layerIndex = -1;
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;

        int columnIndex = 0;

        int last =
            components.length - 1;

        // Skipped when the split yields no components; otherwise visits each column once and stops
        // after the last one.
        while (last >= 0) {
            String component =
                components[columnIndex];

            String token =
                component.trim();

            switch
            (
                Ascii.toLowerCase(token)
            ) {
                // A repeated token keeps its last column; "Start, Start, End, Text" gives
                // startIndex 1.
                case "layer":
                    layerIndex = columnIndex;
                    break;
                case "start":
                    startIndex = columnIndex;
                    break;
                case "end":
                    endIndex = columnIndex;
                    break;
                case "style":
                    styleIndex = columnIndex;
                    break;
                case "text":
                    textIndex = columnIndex;
                break;
                default:
                    break;
            }

            columnIndex++;

            last =
                components.length - 1;

            if (columnIndex > last) {
                break;
            }
        }

        // Layer and Style are optional. For example, "Format: Start, End, Text" gives start 0, end
        // 1, text 2, layer and style -1, and fieldCount 3.
        boolean isValid =
                startIndex != -1 &&
                endIndex != -1 &&
                textIndex != -1;

        if(isValid) {
            return new SsaFormat(
                layerIndex,
                    startIndex,
                endIndex,
                    styleIndex,
                textIndex,
                    components.length
            );
        } else {
            return null;
        }
    }
}
