/*
 * Reads one version's cheat list from a plist asset, sorts its entries into player, vehicles and
 * world lists by each entry's "type" value, then reads that version's top description from a
 * shared Descriptions plist. All loading happens in the constructor, so the getters only return
 * what it already filled. Problems found while parsing are thrown as XmlParseException rather than
 * as unchecked exceptions.
 */
package com.BelleTec.GTACheats1;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

import xmlwise.Plist;
import xmlwise.XmlParseException;

class PlistParser {
    private ArrayList<Map<String, Object>> playerCheatsArrList;
    private ArrayList<Map<String, Object>> vehiclesCheatsArrList;
    private ArrayList<Map<String, Object>> worldCheatsArrList;

    private String topDescription;

    // Constructor
    PlistParser(Context context, String version) throws IOException, XmlParseException {
        createMapArray(context, version);
    }

    // Get functions
    String getTopDescription() {        return topDescription;          }
    /**
     * Returns the internal list itself, so any change a caller makes also changes this parser's
     * data.
     */
    ArrayList<Map<String, Object>> getCheatsInCategory(Categories cat) {
        switch (cat) {
            case PLAYER: {      return playerCheatsArrList;  }
            case VEHICLES: {    return vehiclesCheatsArrList;  }
            case WORLD: {       return worldCheatsArrList;  }
        }

        return worldCheatsArrList;
    }

    /**
     * Creates data for list
     */
    @SuppressWarnings("unchecked")
    private void createMapArray(Context context, String version) throws XmlParseException, IOException {
        playerCheatsArrList = new ArrayList<>();
        vehiclesCheatsArrList = new ArrayList<>();
        worldCheatsArrList = new ArrayList<>();

        BufferedReader bR = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();

            InputStream in_s;
            StringBuilder s_builder = new StringBuilder();
            try {
                // The asset path comes from the version string, so version "X" opens
                // "cheats/X.plist".
                in_s = assetManager.open("cheats/" + version + ".plist");
                bR = new BufferedReader(new InputStreamReader(in_s));
                String nextLine;
                while ((nextLine = bR.readLine()) != null) {
                    // readLine drops line terminators, so the XML text is joined into one line
                    // before it is parsed.
                    s_builder.append(nextLine);
                }

                // The plist root must be an array, because any other root type makes this cast
                // throw ClassCastException.
                Object[] entries = (((ArrayList) Plist.objectFromXml(s_builder.toString())).toArray());
                String currCat;
                for (Object entry : entries) {
                    // The type is compared as text: "0" goes to player, "1" goes to vehicles, and
                    // any other value, including "2", goes to world.
                    currCat = ((Map<String, Object>) entry).get("type").toString();
                    switch (currCat) {
                        case "0":
                            playerCheatsArrList.add((Map<String, Object>) entry);
                            break;
                        case "1":
                            vehiclesCheatsArrList.add((Map<String, Object>) entry);
                            break;
                        default:
                            worldCheatsArrList.add((Map<String, Object>) entry);
                            break;
                    }
                }
            } finally {
                // The reader is closed even if parsing throws, and an error while closing is only
                // printed.
                closeBufferedReader(bR);
            }

            try {
                in_s = assetManager.open("cheats/" + "Descriptions" + ".plist");
                bR = new BufferedReader(new InputStreamReader(in_s));
                String nextLine;
                // Clearing the reused builder keeps the cheat XML from being put in front of the
                // descriptions XML.
                s_builder.setLength(0);
                while ((nextLine = bR.readLine()) != null) {
                    s_builder.append(nextLine);
                }

                Map<String, Object> descriptionMap = Plist.fromXml(s_builder.toString());
                // If the version has no key in the descriptions map, get returns null and toString
                // throws NullPointerException.
                topDescription = descriptionMap.get(version).toString();
            } finally {
                closeBufferedReader(bR);
            }
        } catch (RuntimeException e) {
            // A wrong root type, an entry without "type" or an undescribed version is malformed.
            throw new XmlParseException(e);
        }
    }





    /**
     * The null check lets this run even when opening the asset failed before any reader was
     * assigned.
     */
    private void closeBufferedReader(BufferedReader bR) {
        try {
            if (bR != null) { bR.close(); }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * index_ holds 0, 1 and 2, the same numbers as the "type" values sorted in createMapArray.
     */
    enum Categories {
        PLAYER(0),
        VEHICLES(1),
        WORLD(2);

        int index_;

        Categories(int index) { this.index_ = index; }
    }

    enum Keys {
        NAME("name"),
        DESCRIPTION("description"),
        CODE("code");

        String str_;

        Keys(String name) { this.str_ = name; }
    }
}
