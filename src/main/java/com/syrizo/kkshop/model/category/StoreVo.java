package com.syrizo.kkshop.model.category;

import java.io.Serializable;

/**
 * A store where the goods can be picked up (sample_stores of the goods detail), with its map
 * coordinates map_x and map_y as text.
 */
public class StoreVo implements Serializable {
    private String id;
    private String name;
    private String map_x;
    private String map_y;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMap_x() {
        return map_x;
    }

    public void setMap_x(String map_x) {
        this.map_x = map_x;
    }

    public String getMap_y() {
        return map_y;
    }

    public void setMap_y(String map_y) {
        this.map_y = map_y;
    }
}
