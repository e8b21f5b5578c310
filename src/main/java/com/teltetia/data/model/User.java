/*
 * Holds the signed-in user's profile, role, children, schools and sections, plus the position of
 * the child the UI shows. The role checks read only profile, children and schools. A guardian
 * check needs a non-empty children list, and the sponsor, coordinator and pro checks that mention
 * a school need a non-empty schools list. getCurrentChild combines the guardian check with a
 * bounds check on currentChildPos, so callers get null rather than an exception. Setters store the
 * lists they are given, so later changes to those lists show through the getters.
 */
package com.teltetia.data.model;

import com.teltetia.ui.activity.cgu.Role;
import com.teltetia.ui.activity.cgu.School;
import com.teltetia.ui.activity.cgu.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as the UI sees it; UserMapper fills it field by field from UserData.
 */
public class User {
    private String id;
    private String name;
    private String firstname;
    private String lastname;
    private String jobTitle;
    private Integer language;
    private Integer mediaAttachmentAvatarId;
    private String phoneNumber1;
    private Role profile;
    private Scope completeScope;
    private String externalUid;
    private ArrayList<Child> children;
    private ArrayList<School> schools;
    private List<Section> sections;
    /**
     * This is an index into children. It is not checked when set, only when getCurrentChild reads
     * it. It starts at 0, the first child.
     */
    private int currentChildPos;
    private School selectedSchool;
    /**
     * This is set separately from selectedSchool, and nothing in this class keeps the two in step.
     * As a primitive it is 0 until set.
     */
    private int schoolId;
    private boolean messagingEnabled;
    private boolean moderationEnabled;
    private boolean moderator;

    public User() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) { this.lastname = lastname; }
    public String getJobTitle() { return jobTitle; }
    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }
    public Integer getLanguage() { return language; }
    public void setLanguage(Integer language) { this.language = language; }
    public Integer getMediaAttachmentAvatarId() { return mediaAttachmentAvatarId; }
    public void setMediaAttachmentAvatarId(Integer mediaAttachmentAvatarId) { this.mediaAttachmentAvatarId = mediaAttachmentAvatarId; }
    public String getPhoneNumber1() { return phoneNumber1; }
    public void setPhoneNumber1(String phoneNumber1) { this.phoneNumber1 = phoneNumber1; }
    public Role getProfile() { return profile; }
    public void setProfile(Role profile) { this.profile = profile; }
    public Scope getCompleteScope() { return completeScope; }
    public void setCompleteScope(Scope completeScope) { this.completeScope = completeScope; }
    public String getExternalUid() { return externalUid; }
    public void setExternalUid(String externalUid) { this.externalUid = externalUid; }
    public ArrayList<Child> getChildren() { return children; }
    public void setChildren(ArrayList<Child> children) { this.children = children; }
    public ArrayList<School> getSchools() { return schools; }
    public void setSchools(ArrayList<School> schools) { this.schools = schools; }
    public List<Section> getSections() { return sections; }
    public void setSections(List<Section> sections) { this.sections = sections; }
    public int getCurrentChildPos() { return currentChildPos; }
    public void setCurrentChildPos(int currentChildPos) { this.currentChildPos = currentChildPos; }
    public School getSelectedSchool() { return selectedSchool; }
    public void setSelectedSchool(School selectedSchool) { this.selectedSchool = selectedSchool; }
    public int getSchoolId() { return schoolId; }
    public void setSchoolId(int schoolId) { this.schoolId = schoolId; }
    public boolean isMessagingEnabled() { return messagingEnabled; }
    public void setMessagingEnabled(boolean messagingEnabled) { this.messagingEnabled = messagingEnabled; }
    public boolean isModerationEnabled() { return moderationEnabled; }
    public void setModerationEnabled(boolean moderationEnabled) { this.moderationEnabled = moderationEnabled; }
    public boolean isModerator() { return moderator; }
    public void setModerator(boolean moderator) { this.moderator = moderator; }

    /**
     * The child at currentChildPos, or null when the user is no guardian with children or the
     * position is out of range.
     */
    public Child getCurrentChild() {
        // The guardian check runs first, so children is known to be non-null before size() is
        // called. With three children and currentChildPos 3, the bounds check fails and null is
        // returned; a position of -1 also gives null.
        if (isGuardianAndHasChildren() && currentChildPos >= 0 && currentChildPos < children.size()) {
            return children.get(currentChildPos);
        }
        return null;
    }

    public boolean isGuardianAndHasChildren() {
        // A null profile, as on a freshly built User, makes this and every other role check here
        // false.
        return profile == Role.GUARDIAN && children != null && !children.isEmpty();
    }

    public boolean isSponsorAndHasSchool() {
        return profile == Role.SPONSOR && hasSchool();
    }

    public boolean isCoordinatorAndHasSchool() {
        return profile == Role.COORDINATOR && hasSchool();
    }

    /**
     * Staff: teachers, directors, coordinators and sponsors, as opposed to guardians and children.
     */
    public boolean isPro() {
        // Any role not named here counts as not pro, and so does a null profile.
        return profile == Role.TEACHER || profile == Role.DIRECTOR || profile == Role.COORDINATOR || profile == Role.SPONSOR;
    }

    public boolean isProAndHasSchool() {
        return isPro() && hasSchool();
    }

    /**
     * A null list and an empty list both count as no school. The school-based role checks stay
     * false until schools holds at least one entry.
     */
    private boolean hasSchool() {
        return schools != null && !schools.isEmpty();
    }
}
