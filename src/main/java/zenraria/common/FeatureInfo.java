/*
 * Holds one configuration feature's description as given to the constructor: name, parent name,
 * type, child names, and the choice, in-group and promptable flags. It adds value equality over
 * all of these fields and a multi-line text form.
 */
package zenraria.common;

import gsd.utils.collection.CollectionsFormatter;

import java.util.List;

public class FeatureInfo {
    private String featureName;
    private String parentName;
    private boolean choice;
    private boolean inGroup;
    private boolean promptable;
    private String type;
    private List<String> children;
    
    public FeatureInfo(String featureName, String parentName, String type,
            List<String> children, boolean choice, boolean inGroup, boolean promptable) {
        this.featureName = featureName;
        this.parentName = parentName;
        this.choice = choice;
        this.inGroup = inGroup;
        this.promptable = promptable;
        this.type = type;
        this.children = children;
    }
    
    public String getFeatureName() {
        return featureName;
    }
    
    public String getParentName() {
        return parentName;
    }
    
    public boolean isChoice() {
        return choice;
    }
    
    public boolean isInGroup() {
        return inGroup;
    }
    
    public boolean isPromptable() {
        return promptable;
    }
    
    /**
     * Equal only when all seven fields match. Children are compared with List.equals, so the same
     * names in a different order make the objects unequal.
     */
    public boolean equals(Object o) {
        if (!(o instanceof FeatureInfo)) return false;
        FeatureInfo info = (FeatureInfo)o;
        return info.choice == choice &&
        info.inGroup == inGroup &&
        info.promptable == promptable &&
        info.featureName.equals(featureName) &&
        info.parentName.equals(parentName) &&
        info.type.equals(type) &&
        info.children.equals(children);
    }
    
    /**
     * Adds up the hash codes of the same fields equals uses, with each true flag adding 1, so
     * objects that are equal always hash alike.
     */
    public int hashCode() {
        return (choice ? 1 : 0) + (inGroup ? 1 : 0) + (promptable ? 1 : 0) + featureName.hashCode() + parentName.hashCode() + type.hashCode() + children.hashCode();
    }
    
    public String getType() {
        return this.type;
    }
    
    public List<String> getChildren() {
        return this.children;
    }
    
    /**
     * Writes one field per line using the line.separator property, with children formatted using a
     * single-space separator. The choice flag is not printed, so objects that differ only in it
     * print the same.
     */
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        
        buffer.append("Feature: ").append(getFeatureName()).append(LinuxDataEnvironment.getNewLine());
        buffer.append("Parent: ").append(getParentName()).append(LinuxDataEnvironment.getNewLine());
        buffer.append("In group: ").append(isInGroup() ? "Y" : "N").append(LinuxDataEnvironment.getNewLine());
        buffer.append("Promptable: ").append(isPromptable() ? "Y" : "N").append(LinuxDataEnvironment.getNewLine());
        buffer.append("Type: ").append(getType()).append(LinuxDataEnvironment.getNewLine());
        buffer.append("Children: ").append(CollectionsFormatter.format(getChildren(), " "));

        return buffer.toString();
    }
}
