/*
 * Checks how an SSA Format line maps column names to their positions.
 */
package subtitle.ssa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SsaFormatTest {
    @Test
    public void parsesColumnsInAnyCaseAndSpacing() {
        SsaFormat format = SsaFormat.parseFormat("Format: Layer, Start, End, Style, Name, Text");
        assertEquals(0, format.layerIndex);
        assertEquals(1, format.startIndex);
        assertEquals(2, format.endIndex);
        assertEquals(3, format.styleIndex);
        assertEquals(5, format.textIndex);
        assertEquals(6, format.fieldCount);

        // Names match ignoring case and surrounding spaces, absent columns get -1, and fieldCount
        // counts every column, including ones such as Name that have no index field.
        format = SsaFormat.parseFormat("Format:  tEXT ,END,   start");
        assertEquals(-1, format.layerIndex);
        assertEquals(2, format.startIndex);
        assertEquals(1, format.endIndex);
        assertEquals(-1, format.styleIndex);
        assertEquals(0, format.textIndex);
        assertEquals(3, format.fieldCount);
    }

    @Test
    public void givesNullWithoutStartEndAndText() {
        // The start, end and text columns are all required, and an empty column list gives null
        // too.
        assertNull(SsaFormat.parseFormat("Format: Layer, Start, End, Style"));
        assertNull(SsaFormat.parseFormat("Format:"));
    }
}
