/*
 * Parses a region's sub-region list into a status, a flag for deeper levels, and the cities.
 * Serializing it also needs ActionData and RegionItem to be serializable, as Java requires of
 * every non-transient field.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of /weshop/user/WsCityList: the sub-regions of one region code. */
public final class CityListInfo implements Serializable {
    public ActionData status;
    public boolean hasChildren;
    public ArrayList<RegionItem> cities = new ArrayList<RegionItem>();

    public CityListInfo(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        hasChildren = node.getBoolean("hasChildren");
        for (JsonNode city : node.getList("cities"))
            cities.add(new RegionItem(city));
    }
}
