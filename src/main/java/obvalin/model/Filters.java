/*
 * Holds the task screens' sort choice, separate status filters for home and history, selected
 * templates and a search keyword, and passes them between Android components as a Parcelable. The
 * Parcel constructor reads values in exactly the order writeToParcel writes them. The status-list
 * and keyword getters normalize what they return, while the template list is returned as stored.
 */
package obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import obvalin.utility.Utils;

public final class Filters implements Parcelable {

    // sorting type
    private int taskSorting;

    // task filters
    private ArrayList<String> homeTaskStatusList;
    private ArrayList<Template> templateList;

    // history filters
    private ArrayList<String> historyTaskStatusList;

    private String keyword;

    public Filters() {
    }

    /**
     * Mirrors writeToParcel: the sort int, then home statuses, templates, history statuses and
     * keyword; a list written as null comes back null.
     */
    protected Filters(Parcel in) {
        taskSorting = in.readInt();
        homeTaskStatusList = in.createStringArrayList();
        templateList = in.createTypedArrayList(Template.CREATOR);
        historyTaskStatusList = in.createStringArrayList();
        keyword = in.readString();
    }

    public static final Creator<Filters> CREATOR = new Creator<Filters>() {
        @Override
        public Filters createFromParcel(Parcel in) {
            return new Filters(in);
        }

        @Override
        public Filters[] newArray(int size) {
            return new Filters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskSorting);
        dest.writeStringList(homeTaskStatusList);
        dest.writeTypedList(templateList);
        dest.writeStringList(historyTaskStatusList);
        dest.writeString(keyword);
    }

    public int getTaskSorting() {
        return taskSorting;
    }

    public void setTaskSorting(int taskSorting) {
        this.taskSorting = taskSorting;
    }

    public ArrayList<String> getHomeTaskStatusList() {
        // A null field yields a new empty list that is not stored, so adding to it changes nothing
        // here; use setHomeTaskStatusList to keep changes.
        return homeTaskStatusList == null ? new ArrayList<>() : homeTaskStatusList;
    }

    public void setHomeTaskStatusList(ArrayList<String> homeTaskStatusList) {
        this.homeTaskStatusList = homeTaskStatusList;
    }

    public ArrayList<String> getHistoryTaskStatusList() {
        // Same rule as the home list: an empty result may be a throwaway list.
        return historyTaskStatusList == null ? new ArrayList<>() : historyTaskStatusList;
    }

    public void setHistoryTaskStatusList(ArrayList<String> historyTaskStatusList) {
        this.historyTaskStatusList = historyTaskStatusList;
    }

    public ArrayList<Template> getTemplateList() {
        // Unlike the status-list getters, this returns null when no list was set or parceled.
        return templateList;
    }

    public void setTemplateList(ArrayList<Template> templateList) {
        this.templateList = templateList;
    }

    public String getKeyword() {
        // Normalizes on every read rather than in setKeyword, so the stored and parceled value
        // keeps its original form; for example "  Pump A " reads back as "pump a".
        return Utils.assign(keyword).trim().toLowerCase();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
