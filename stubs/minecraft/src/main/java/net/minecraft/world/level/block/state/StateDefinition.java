// Stand-in for Minecraft's StateDefinition: one shared state for every combination of property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition {
    private final List<BlockState> states;

    private StateDefinition(List<BlockState> states) { this.states = states; }

    public BlockState any() { return states.get(0); }

    public static class Builder {
        private final Object owner;
        private final Map<String, Property<?>> properties = new HashMap<>();

        public Builder(Object owner) { this.owner = owner; }

        /**
         * A repeated name silently replaces the earlier property here; Minecraft throws
         * IllegalArgumentException.
         */
        public Builder add(Property<?>... toAdd) {
            for (Property<?> property : toAdd) {
                properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition create() {
            List<Map<Property<?>, Comparable<?>>> combinations = List.of(Map.of());
            for (Property<?> property : properties.values()) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (var combination : combinations) {
                    for (Comparable<?> value : property.getPossibleValues()) {
                        var values = new HashMap<>(combination);
                        values.put(property, value);
                        next.add(values);
                    }
                }
                combinations = next;
            }
            Map<Map<Property<?>, Comparable<?>>, BlockState> states = new LinkedHashMap<>();
            for (var values : combinations) {
                states.put(values, new BlockState((Block) owner, values, states));
            }
            return new StateDefinition(new ArrayList<>(states.values()));
        }
    }
}
