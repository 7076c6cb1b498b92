package gsd.utils.csv;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of a fixed number of columns that prints as comma-separated values: the header, then
 * each line, one row per line.
 */
public class CSV {
    private int columns;
    private String[] header;
    private List<String[]> lines = new ArrayList<String[]>();

    public CSV(int columns) {
        this.columns = columns;
    }

    public void addHeader(String[] header) {
        this.header = checkWidth(header);
    }

    public void addLine(String[] line) {
        lines.add(checkWidth(line));
    }

    private String[] checkWidth(String[] row) {
        if (row.length != columns) {
            throw new IllegalArgumentException("Expected " + columns + " columns, got " + row.length);
        }
        return row;
    }

    public String toString() {
        StringBuilder buffer = new StringBuilder();
        if (header != null) buffer.append(String.join(",", header));
        for (String[] line : lines) {
            if (buffer.length() > 0) buffer.append(System.lineSeparator());
            buffer.append(String.join(",", line));
        }
        return buffer.toString();
    }
}
