/*
 * Binds six nullable inputs (a featured fixture, three more fixtures, broadcast info and a team)
 * onto a fragment layout of match cards, a broadcaster strip and a news header. Each setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, computes only the values whose bits are set, and then
 * writes them to the views. Bit 0x40, set by invalidateAll, is part of every input's mask, so a
 * full invalidation recomputes and rewrites every section. Views are located once in the
 * constructor and held for the binding's lifetime.
 */
package io.velbetia.gamechanger.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.BroadcastInfo;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.models.retrofitresponses.TeamAttributes;

import java.util.List;

/**
 * Adds, on top of the base binding's view fields, the extra bound views (boundView*) and the
 * dirty-flag state that the setters and executeBindings share.
 */
public class FragmentAggregatedFixturesObjectBindingImpl extends FragmentAggregatedFixturesObjectBinding  {

    /**
     * Null because no included layouts are mapped into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but take no bound values get fixed slots 36 to 56 in the bindings
        // array. Slots 0 to 35 are the views this class writes to, so the array passed through
        // mapBindings needs 57 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fixtures_container, 36);
        sViewsWithIds.put(R.id.fixtures_header_title, 37);
        sViewsWithIds.put(R.id.background_image, 38);
        sViewsWithIds.put(R.id.main_container, 39);
        sViewsWithIds.put(R.id.live_layout, 40);
        sViewsWithIds.put(R.id.period_state, 41);
        sViewsWithIds.put(R.id.non_live_layout, 42);
        sViewsWithIds.put(R.id.match_centre_countdown_container, 43);
        sViewsWithIds.put(R.id.match_centre_countdown_timer_days, 44);
        sViewsWithIds.put(R.id.match_centre_countdown_timer_hours, 45);
        sViewsWithIds.put(R.id.match_centre_countdown_timer_minutes, 46);
        sViewsWithIds.put(R.id.match_centre_countdown_timer_seconds, 47);
        sViewsWithIds.put(R.id.next_match_match_centre_button, 48);
        sViewsWithIds.put(R.id.broadcaster_container, 49);
        sViewsWithIds.put(R.id.ffc_btn, 50);
        sViewsWithIds.put(R.id.tv_logo, 51);
        sViewsWithIds.put(R.id.fixture_3_card, 52);
        sViewsWithIds.put(R.id.date, 53);
        sViewsWithIds.put(R.id.news_container, 54);
        sViewsWithIds.put(R.id.recycler_placeholder, 55);
        sViewsWithIds.put(R.id.news_recycler, 56);
    }
    /**
     * Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 mark fixture2, fixture4, fixture, broadcastInfo, team
     * and fixture3 as changed, and 0x40 means everything. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ImageView boundView1;
    @NonNull
    private final android.widget.LinearLayout boundView10;
    @NonNull
    private final android.widget.ImageView boundView11;
    @NonNull
    private final android.view.View boundView12;
    @NonNull
    private final android.widget.ImageView boundView14;
    @NonNull
    private final android.widget.TextView boundView15;
    @NonNull
    private final android.widget.TextView boundView16;
    @NonNull
    private final android.widget.TextView boundView17;
    @NonNull
    private final androidx.cardview.widget.CardView boundView20;
    @NonNull
    private final android.widget.ImageView boundView21;
    @NonNull
    private final android.widget.TextView boundView22;
    @NonNull
    private final android.widget.TextView boundView23;
    @NonNull
    private final android.widget.TextView boundView24;
    @NonNull
    private final android.widget.TextView boundView29;
    @NonNull
    private final android.widget.TextView boundView30;
    @NonNull
    private final android.widget.TextView boundView31;

    /**
     * mapBindings walks the view tree under root and fills a 57-slot array, using the ID table
     * above for slots 36 to 56.
     */
    public FragmentAggregatedFixturesObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the located views to the base class in the order its constructor expects. The 0 is the
     * number of observed fields, which matches onFieldChange never reporting a change.
     */
    private FragmentAggregatedFixturesObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[48]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[55]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[51]
            );
        // Clears the tags on the bound views once they have been found, so they no longer carry
        // binding markers.
        this.allNewsBtn.setTag(null);
        this.awayScore.setTag(null);
        this.fixture2Card.setTag(null);
        this.fixture2Icon.setTag(null);
        this.fixture2IconText.setTag(null);
        this.fixture3Icon.setTag(null);
        this.fixture3IconText.setTag(null);
        this.fixture4Card.setTag(null);
        this.fixture4Icon.setTag(null);
        this.fixture4IconText.setTag(null);
        this.homeScore.setTag(null);
        this.icon.setTag(null);
        this.matchMinute.setTag(null);
        this.boundView1 = (android.widget.ImageView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView10 = (android.widget.LinearLayout) bindings[10];
        this.boundView10.setTag(null);
        this.boundView11 = (android.widget.ImageView) bindings[11];
        this.boundView11.setTag(null);
        this.boundView12 = (android.view.View) bindings[12];
        this.boundView12.setTag(null);
        this.boundView14 = (android.widget.ImageView) bindings[14];
        this.boundView14.setTag(null);
        this.boundView15 = (android.widget.TextView) bindings[15];
        // Unlike its neighbours, this view gets the tag "home_team" rather than null; boundView22
        // and boundView29, the other two opponent-name views, get the same tag.
        this.boundView15.setTag("home_team");
        this.boundView16 = (android.widget.TextView) bindings[16];
        this.boundView16.setTag(null);
        this.boundView17 = (android.widget.TextView) bindings[17];
        this.boundView17.setTag(null);
        this.boundView20 = (androidx.cardview.widget.CardView) bindings[20];
        this.boundView20.setTag(null);
        this.boundView21 = (android.widget.ImageView) bindings[21];
        this.boundView21.setTag(null);
        this.boundView22 = (android.widget.TextView) bindings[22];
        this.boundView22.setTag("home_team");
        this.boundView23 = (android.widget.TextView) bindings[23];
        this.boundView23.setTag(null);
        this.boundView24 = (android.widget.TextView) bindings[24];
        this.boundView24.setTag(null);
        this.boundView29 = (android.widget.TextView) bindings[29];
        this.boundView29.setTag("home_team");
        this.boundView30 = (android.widget.TextView) bindings[30];
        this.boundView30.setTag(null);
        this.boundView31 = (android.widget.TextView) bindings[31];
        this.boundView31.setTag(null);
        this.newsHeaderTitle.setTag(null);
        this.nextMatchAwayCrest.setTag(null);
        this.nextMatchDateTime.setTag(null);
        this.nextMatchHomeCrest.setTag(null);
        this.nextMatchLocation.setTag(null);
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        // invalidateAll must run last, after every field is assigned, because the rebind it
        // schedules reads all of these views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x40 alone is enough because each section in executeBindings tests
     * a mask that includes 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any setter or invalidateAll has marked work that executeBindings has not yet
     * taken.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 7 fixture2, 9 fixture4, 6 fixture, 1
     * broadcastInfo, 27 team, 8 fixture3. An unknown id changes nothing and returns false. An
     * object of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setFixture2((Fixture) variable);
        }
        else if (9 == variableId) {
            setFixture4((Fixture) variable);
        }
        else if (6 == variableId) {
            setFixture((Fixture) variable);
        }
        else if (1 == variableId) {
            setBroadcastInfo((BroadcastInfo) variable);
        }
        else if (27 == variableId) {
            setTeam((Team) variable);
        }
        else if (8 == variableId) {
            setFixture3((Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same pattern: store the field, OR in its own bit under the lock,
     * notify with the same id that setVariable uses, then schedule a rebind. Here the bit is 0x1.
     */
    @Override
    public void setFixture2(@Nullable Fixture Fixture2) {
        this.mFixture2 = Fixture2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x2, notification id 9.
     */
    @Override
    public void setFixture4(@Nullable Fixture Fixture4) {
        this.mFixture4 = Fixture4;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4, notification id 6. This fixture feeds the scores, crests, venue, match minute and
     * kickoff texts.
     */
    @Override
    public void setFixture(@Nullable Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x8, notification id 1. Only null versus non-null and the broadcast icon depend on it.
     */
    @Override
    public void setBroadcastInfo(@Nullable BroadcastInfo BroadcastInfo) {
        this.mBroadcastInfo = BroadcastInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x10, notification id 27. It drives the two news texts.
     */
    @Override
    public void setTeam(@Nullable Team Team) {
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x20, notification id 8.
     */
    @Override
    public void setFixture3(@Nullable Fixture Fixture3) {
        this.mFixture3 = Fixture3;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * None of the inputs is observed, so changing a Fixture, BroadcastInfo or Team after passing
     * it in does not rebind; call its setter again to refresh the views.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in two phases: it first computes local values for each section whose mask overlaps the
     * snapshot of dirty bits, and then it writes those values to the views under the same masks. A
     * section whose bits are clear computes nothing and touches none of its views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter called during this pass
        // sets fresh bits, which the next pass picks up instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fixture2OpponentName = null;
        java.lang.String fixture2HomeOrAway = null;
        boolean fixture2IsAway = false;
        int fixture2VisibilityViewGONEViewVISIBLE = 0;
        int fixture2HomeOrAwayIsNullViewGONEViewVISIBLE = 0;
        Drawable fixture2IconDrawable = null;
        java.lang.String fixture3OpponentName = null;
        java.lang.String fixture3HomeOrAway = null;
        boolean fixture3IsAway = false;
        int fixture3IsNullViewGONEViewVISIBLE = 0;
        int fixture3HomeOrAwayIsNullViewGONEViewVISIBLE = 0;
        Drawable fixture3IconDrawable = null;
        java.lang.String fixture4OpponentName = null;
        java.lang.String fixture4HomeOrAway = null;
        boolean fixture4IsAway = false;
        int fixture4VisibilityViewGONEViewVISIBLE = 0;
        int fixture4HomeOrAwayIsNullViewGONEViewVISIBLE = 0;
        Drawable fixture4IconDrawable = null;
        List<TeamDatum> fixtureTeamData = null;
        TeamDatum fixtureTeamHome = null;
        TeamDatum fixtureTeamAway = null;
        java.lang.String fixtureHomeScore = null;
        java.lang.String fixtureAwayScore = null;
        java.lang.String fixtureVenue = null;
        java.lang.String fixtureMatchMinute = null;
        int broadcastInfoIsNullViewGONEViewVISIBLE = 0;
        TeamAttributes teamAttributes = null;
        java.lang.String teamName = null;
        int teamNameLength = 0;
        int teamNameLengthForSubstring = 0;
        java.lang.String teamNameLastChar = null;
        boolean teamNameEndsWithS = false;
        java.lang.String upperCaseName = null;
        java.lang.String teamNameWithoutLast = null;
        java.lang.String upperCaseNameWithoutLast = null;
        java.lang.String allNewsText = null;
        java.lang.String latestNewsText = null;
        java.lang.String allNewsTextWithoutLast = null;
        java.lang.String latestNewsTextWithoutLast = null;
        java.lang.String allNewsBtnText = null;
        java.lang.String newsHeaderText = null;
        // Each input field is read once into a local, so the whole pass uses one consistent value
        // even if a setter runs meanwhile.
        Fixture fixture2 = mFixture2;
        Fixture fixture4 = mFixture4;
        Fixture fixture = mFixture;
        BroadcastInfo broadcastInfo = mBroadcastInfo;
        Team team = mTeam;
        Fixture fixture3 = mFixture3;

        // Fixture2 section (bit 0x1 or full invalidation). It works out the card's visibility, the
        // opponent name, and the badge icon and its visibility.
        if ((dirtyFlags & 0x41L) != 0) {
            boolean fixture2IsNull = fixture2 == null;
            if ((dirtyFlags & 0x41L) != 0) {
                if (fixture2IsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if (fixture2 != null) {
                fixture2OpponentName = fixture2.getTeamOpponentName(true);
                fixture2HomeOrAway = fixture2.getHomeOrAway();
            }
            // A null fixture2 hides the whole card with GONE, so it takes up no space.
            fixture2VisibilityViewGONEViewVISIBLE = ((fixture2IsNull) ? (View.GONE) : (View.VISIBLE));
            boolean fixture2HomeOrAwayIsNull = fixture2HomeOrAway == null;
            if ((dirtyFlags & 0x41L) != 0) {
                if (fixture2HomeOrAwayIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The match is case-sensitive and uses contains: "Away" picks the away badge, while
            // "Home" or "away" fall back to home_icon. A null homeOrAway leaves fixture2IsAway
            // false, and the icon is hidden below anyway.
            if (fixture2HomeOrAway != null) {
                fixture2IsAway = fixture2HomeOrAway.contains("Away");
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (fixture2IsAway) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // The icon is hidden whenever homeOrAway is null, and that includes when fixture2
            // itself is null.
            fixture2HomeOrAwayIsNullViewGONEViewVISIBLE = ((fixture2HomeOrAwayIsNull) ? (View.GONE) : (View.VISIBLE));
            // The drawable is resolved through the icon's own context, so the current theme
            // applies.
            fixture2IconDrawable = ((fixture2IsAway) ? (AppCompatResources.getDrawable(this.fixture2Icon.getContext(), R.drawable.agg_fixtures_badge_away_icon)) : (AppCompatResources.getDrawable(this.fixture2Icon.getContext(), R.drawable.home_icon)));
        }
        // Fixture4 section (bit 0x2 or 0x40). It uses the same rules as fixture2: null hides the
        // card, a null homeOrAway hides the icon, and "Away" picks the away badge.
        if ((dirtyFlags & 0x42L) != 0) {
            boolean fixture4IsNull = fixture4 == null;
            if ((dirtyFlags & 0x42L) != 0) {
                if (fixture4IsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if (fixture4 != null) {
                fixture4OpponentName = fixture4.getTeamOpponentName(true);
                fixture4HomeOrAway = fixture4.getHomeOrAway();
            }
            fixture4VisibilityViewGONEViewVISIBLE = ((fixture4IsNull) ? (View.GONE) : (View.VISIBLE));
            boolean fixture4HomeOrAwayIsNull = fixture4HomeOrAway == null;
            if ((dirtyFlags & 0x42L) != 0) {
                if (fixture4HomeOrAwayIsNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if (fixture4HomeOrAway != null) {
                fixture4IsAway = fixture4HomeOrAway.contains("Away");
            }
            if ((dirtyFlags & 0x42L) != 0) {
                if (fixture4IsAway) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            fixture4HomeOrAwayIsNullViewGONEViewVISIBLE = ((fixture4HomeOrAwayIsNull) ? (View.GONE) : (View.VISIBLE));
            fixture4IconDrawable = ((fixture4IsAway) ? (AppCompatResources.getDrawable(this.fixture4Icon.getContext(), R.drawable.agg_fixtures_badge_away_icon)) : (AppCompatResources.getDrawable(this.fixture4Icon.getContext(), R.drawable.home_icon)));
        }
        // Featured-fixture section (bit 0x4 or 0x40). With a null fixture or null team data, both
        // scores, the venue and the minute stay null.
        if ((dirtyFlags & 0x44L) != 0) {
            if (fixture != null) {
                fixtureTeamData = fixture.getTeamData();
                fixtureVenue = fixture.getVenue();
                fixtureMatchMinute = fixture.getMatchMinute();
            }
            if (fixtureTeamData != null) {
                // Index 0 is read as the home side and index 1 as the away side, matching the
                // crest indices 0 and 1 used below. A missing entry leaves that side's score
                // blank.
                fixtureTeamHome = fixtureTeamData.size() > 0 ? fixtureTeamData.get(0) : null;
                fixtureTeamAway = fixtureTeamData.size() > 1 ? fixtureTeamData.get(1) : null;
            }
            if (fixtureTeamHome != null) {
                fixtureHomeScore = fixtureTeamHome.getScore();
            }
            if (fixtureTeamAway != null) {
                fixtureAwayScore = fixtureTeamAway.getScore();
            }
        }
        // Broadcast section (bit 0x8 or 0x40). Only presence matters here: null gives GONE, and
        // anything else gives VISIBLE.
        if ((dirtyFlags & 0x48L) != 0) {
            boolean broadcastInfoNull = broadcastInfo == null;
            if((dirtyFlags & 0x48L) != 0) {
                if(broadcastInfoNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            broadcastInfoIsNullViewGONEViewVISIBLE = ((broadcastInfoNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Team section (bit 0x10 or 0x40). It walks team, then attributes, then teamName, stopping
        // at the first null, and then decides whether the name ends in a lowercase "s".
        if ((dirtyFlags & 0x50L) != 0) {
            if (team != null) {
                teamAttributes = team.getAttributes();
            }
            if (teamAttributes != null) {
                teamName = teamAttributes.teamName;
            }
            if (teamName != null) {
                teamNameLength = teamName.length();
            }
            // Index of the last character. For "Arsenal", length 7 gives index 6.
            int teamNameLastIndex = teamNameLength - 1;
            if (teamName != null) {
                // substring from the last index yields a one-character string, such as "l" for
                // "Arsenal".
                teamNameLastChar = teamName.substring(teamNameLastIndex);
            }
            if (teamNameLastChar != null) {
                // On a one-character string this is true only for a lowercase "s". "Wolves" gives
                // true, while "Arsenal" or "WOLVES" give false.
                teamNameEndsWithS = teamNameLastChar.contains("s");
            }
            // These bits are set only on the local copy of the flags. They choose which pair of
            // news strings the next two blocks build: 0x2000 and 0x8000000 for the possessive
            // form, 0x4000 and 0x10000000 for the trimmed form.
            if ((dirtyFlags & 0x50L) != 0) {
                if (teamNameEndsWithS) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // Fixture3 section (bit 0x20 or 0x40). It uses the same rules as fixture2, except that its
        // card is boundView20 rather than a named field.
        if ((dirtyFlags & 0x60L) != 0) {
            boolean fixture3IsNull = fixture3 == null;
            if ((dirtyFlags & 0x60L) != 0) {
                if (fixture3IsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (fixture3 != null) {
                fixture3HomeOrAway = fixture3.getHomeOrAway();
                fixture3OpponentName = fixture3.getTeamOpponentName(true);
            }
            fixture3IsNullViewGONEViewVISIBLE = ((fixture3IsNull) ? (View.GONE) : (View.VISIBLE));
            boolean fixture3HomeOrAwayIsNull = fixture3HomeOrAway == null;
            if ((dirtyFlags & 0x60L) != 0) {
                if (fixture3HomeOrAwayIsNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if (fixture3HomeOrAway != null) {
                fixture3IsAway = fixture3HomeOrAway.contains("Away");
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (fixture3IsAway) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            fixture3HomeOrAwayIsNullViewGONEViewVISIBLE = ((fixture3HomeOrAwayIsNull) ? (View.GONE) : (View.VISIBLE));
            fixture3IconDrawable = ((fixture3IsAway) ? (AppCompatResources.getDrawable(this.fixture3Icon.getContext(), R.drawable.agg_fixtures_badge_away_icon)) : (AppCompatResources.getDrawable(this.fixture3Icon.getContext(), R.drawable.home_icon)));
        }

        // Team names that don't end in "s" get the possessive "'S NEWS"
        if ((dirtyFlags & 0x8002000L) != 0) {
            // Worked example: "Arsenal" becomes "ARSENAL", which gives "ALL ARSENAL'S NEWS" and
            // "LATEST ARSENAL'S NEWS". toUpperCase without an argument uses the default locale.
            if (teamName != null) {
                upperCaseName = teamName.toUpperCase();
            }
            // Both this bit and 0x2000 are set together, so a non-"s" name always gets both
            // strings.
            if ((dirtyFlags & 0x8000000L) != 0) {
                allNewsText = "ALL " + upperCaseName + "'S NEWS";
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                latestNewsText = "LATEST " + upperCaseName + "'S NEWS";
            }
        }
        // Team names ending in "s" drop their last letter and get "s NEWS"
        if ((dirtyFlags & 0x10004000L) != 0) {
            // Worked example: "Wolves" has length 6, so substring(0, 5) gives "Wolve", then
            // "WOLVE", which yields "ALL WOLVEs NEWS" and "LATEST WOLVEs NEWS".
            if (teamName != null) {
                teamNameLengthForSubstring = teamName.length();
            }
            // The length is read again here because this block can run on its own, without the
            // team section's local length.
            int teamNameLengthWithoutLast = teamNameLengthForSubstring - 1;
            if (teamName != null) {
                teamNameWithoutLast = teamName.substring(0, teamNameLengthWithoutLast);
            }
            if (teamNameWithoutLast != null) {
                upperCaseNameWithoutLast = teamNameWithoutLast.toUpperCase();
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                allNewsTextWithoutLast = "ALL " + upperCaseNameWithoutLast + "s NEWS";
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                latestNewsTextWithoutLast = "LATEST " + upperCaseNameWithoutLast + "s NEWS";
            }
        }
        // Only the variant chosen by teamNameEndsWithS was built above; the other one is still
        // null and is never picked.
        if ((dirtyFlags & 0x50L) != 0) {
            newsHeaderText = ((teamNameEndsWithS) ? (latestNewsTextWithoutLast) : (latestNewsText));
            allNewsBtnText = ((teamNameEndsWithS) ? (allNewsTextWithoutLast) : (allNewsText));
        }
        // Writes happen under the same mask as the computation, so views are never overwritten
        // with the defaults of a section that did not run.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.allNewsBtn, allNewsBtnText);
            TextViewBindingAdapter.setText(this.newsHeaderTitle, newsHeaderText);
        }
        // Featured-fixture views. The static Fixture helpers receive the fixture even when it is
        // null and handle loading on their own.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.awayScore, fixtureAwayScore);
            TextViewBindingAdapter.setText(this.homeScore, fixtureHomeScore);
            TextViewBindingAdapter.setText(this.matchMinute, fixtureMatchMinute);
            // The competition logo goes into boundView1; the two null arguments are passed through
            // to loadCompetitionLogo unchanged.
            Fixture.loadCompetitionLogo(this.boundView1, fixture, null, null);
            // The crest index matches the team-data order: 1 is the away crest and 0 is the home
            // crest.
            Fixture.loadTeamCrest(this.nextMatchAwayCrest, fixture, 1, false);
            // The same kickoff is shown twice, in the date format here and in the time format in
            // timeText below.
            Fixture.loadKickoffTime(this.nextMatchDateTime, fixture, this.nextMatchDateTime.getResources().getString(R.string.featured_match_date_format));
            Fixture.loadTeamCrest(this.nextMatchHomeCrest, fixture, 0, false);
            TextViewBindingAdapter.setText(this.nextMatchLocation, fixtureVenue);
            Fixture.loadKickoffTime(this.timeText, fixture, this.timeText.getResources().getString(R.string.featured_match_time_format));
        }
        // Applies the fixture2 values computed in its section: card and icon visibility, badge
        // drawable and text, opponent crest and name, and two kickoff formats.
        if ((dirtyFlags & 0x41L) != 0) {
            this.fixture2Card.setVisibility(fixture2VisibilityViewGONEViewVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.fixture2Icon, fixture2IconDrawable);
            this.fixture2Icon.setVisibility(fixture2HomeOrAwayIsNullViewGONEViewVISIBLE);
            Fixture.loadBadgeText(this.fixture2IconText, fixture2);
            Fixture.loadOpponentCrest(this.boundView14, fixture2);
            TextViewBindingAdapter.setText(this.boundView15, fixture2OpponentName);
            Fixture.loadKickoffTime(this.boundView16, fixture2, this.boundView16.getResources().getString(R.string.featured_match_date_format));
            // boundView16 shows the date format and boundView17 the full format of the same
            // kickoff.
            Fixture.loadKickoffTime(this.boundView17, fixture2, this.boundView17.getResources().getString(R.string.featured_match_full_format));
        }
        // Fixture3 writes. Because its card is boundView20, that card's visibility is set partway
        // through the block rather than first.
        if ((dirtyFlags & 0x60L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.fixture3Icon, fixture3IconDrawable);
            this.fixture3Icon.setVisibility(fixture3HomeOrAwayIsNullViewGONEViewVISIBLE);
            Fixture.loadBadgeText(this.fixture3IconText, fixture3);
            this.boundView20.setVisibility(fixture3IsNullViewGONEViewVISIBLE);
            Fixture.loadOpponentCrest(this.boundView21, fixture3);
            TextViewBindingAdapter.setText(this.boundView22, fixture3OpponentName);
            Fixture.loadKickoffTime(this.boundView23, fixture3, this.boundView23.getResources().getString(R.string.featured_match_date_format));
            Fixture.loadKickoffTime(this.boundView24, fixture3, this.boundView24.getResources().getString(R.string.featured_match_full_format));
        }
        // Fixture4 writes. The opponent crest goes into the view named icon, and the name goes
        // into boundView29.
        if ((dirtyFlags & 0x42L) != 0) {
            this.fixture4Card.setVisibility(fixture4VisibilityViewGONEViewVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.fixture4Icon, fixture4IconDrawable);
            this.fixture4Icon.setVisibility(fixture4HomeOrAwayIsNullViewGONEViewVISIBLE);
            Fixture.loadBadgeText(this.fixture4IconText, fixture4);
            Fixture.loadOpponentCrest(this.icon, fixture4);
            TextViewBindingAdapter.setText(this.boundView29, fixture4OpponentName);
            Fixture.loadKickoffTime(this.boundView30, fixture4, this.boundView30.getResources().getString(R.string.featured_match_date_format));
            Fixture.loadKickoffTime(this.boundView31, fixture4, this.boundView31.getResources().getString(R.string.featured_match_full_format));
        }
        // boundView10 and boundView12 share one visibility value, so both hide together when
        // broadcastInfo is null. The broadcast icon is still loaded in that case, and
        // loadBroadcastIcon receives the null.
        if ((dirtyFlags & 0x48L) != 0) {
            this.boundView10.setVisibility(broadcastInfoIsNullViewGONEViewVISIBLE);
            BroadcastInfo.loadBroadcastIcon(this.boundView11, broadcastInfo);
            this.boundView12.setVisibility(broadcastInfoIsNullViewGONEViewVISIBLE);
        }
    }
}
