/*
 * Binds one row of today's games to its views. The row shows a Fixture and a dark-mode flag
 * through two crests, two team labels, two scores, a kick-off time and two cards. The setters
 * store a value, set a dirty bit and request a rebind. executeBindings later reads and clears the
 * bits under the lock and rewrites only the view groups whose inputs changed. Bit 0x1 stands for
 * dark mode, 0x2 for the fixture and 0x4 for a full invalidation, so mask 0x5 drives the colour
 * block and mask 0x6 drives the fixture block.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;

import java.util.List;

public class ProMatchCentreTodaysGameItemBindingImpl extends ProMatchCentreTodaysGameItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView3;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView5;
    // binding dirtyFlag
    private  long mDirtyFlags = -1L;

    public ProMatchCentreTodaysGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 10 slots. The slot order decides
        // which view each cast in the private constructor receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreTodaysGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields: neither variable is observed, so
        // onFieldChange has nothing to route.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Each located view has its lookup tag cleared once it is held in a field, so the tag is
        // free for other use.
        this.awayCrest.setTag(null);
        this.awayScore.setTag(null);
        this.awayTeam.setTag(null);
        this.homeCrest.setTag(null);
        this.homeScore.setTag(null);
        this.homeTeam.setTag(null);
        this.koTime.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (com.google.android.material.card.MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.card.MaterialCardView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits rather than adding to them. 0x4 alone
                // matches both masks 0x5 and 0x6, so every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 6 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false.
        if (2 == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        // Only mask 0x5 includes bit 0x1, so a dark-mode change recolours the team labels and
        // kick-off time but leaves crests, scores and cards as they are.
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        // Bit 0x2 reruns the whole fixture block. A null fixture leaves initials, scores and
        // period null, which empties the labels, shows mboundView3 and hides mboundView5.
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during this pass sets
        // fresh bits and requests its own rebind instead of having its change cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at zero or null, but each view is written only inside the block whose
        // mask is set, so these defaults never reach views outside that block.
        boolean darkMode = mDarkMode;
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        int awayTeamTextColor = 0;
        java.lang.String awayTeamInitials = null;
        int fixtureLiveVisibility = 0;
        int fixtureResultVisibility = 0;
        int koTimeTextColor = 0;
        java.lang.String fixtureAwayScore = null;
        int fixtureAwayScoreTextColor = 0;
        float awayTextSize = 0;
        float homeTextSize = 0;
        boolean fixtureShowResult = false;
        java.lang.String fixtureHomeScore = null;
        java.lang.String homeTeamInitials = null;
        int resultBackgroundColor = 0;
        int homeTeamTextColor = 0;
        int fixtureHomeScoreTextColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                // In dark mode the team labels and kick-off time use white; otherwise all three
                // use content_widget_match_medium_text.
                if(darkMode) {
                        dirtyFlags |= 0x101400L;
                }
                else {
                        dirtyFlags |= 0x80a00L;
                }
            }


                // read darkMode ? @color/white : @color/content_widget_match_medium_text
                awayTeamTextColor = darkMode ? getColorFromResource(awayTeam, R.color.white) : getColorFromResource(awayTeam, R.color.content_widget_match_medium_text);
                // read darkMode ? @color/white : @color/content_widget_match_medium_text
                koTimeTextColor = darkMode ? getColorFromResource(koTime, R.color.white) : getColorFromResource(koTime, R.color.content_widget_match_medium_text);
                // read darkMode ? @color/white : @color/content_widget_match_medium_text
                homeTeamTextColor = darkMode ? getColorFromResource(homeTeam, R.color.white) : getColorFromResource(homeTeam, R.color.content_widget_match_medium_text);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            List<TeamDatum> fixtureTeamData = null;
            java.lang.String fixturePeriod = null;
            // With a null fixture every read is skipped, so showResult counts as false and
            // initials, period and team data stay null.
            if (fixture != null) {
                // read fixture.showResult()
                fixtureShowResult = fixture.showResult();
                // read fixture.teamData
                fixtureTeamData = fixture.getTeamData();
                // read fixture.getTeamInitials(1)
                awayTeamInitials = fixture.getTeamInitials(1);
                // read fixture.period
                fixturePeriod = fixture.getPeriod();
                // read fixture.getTeamInitials(0)
                homeTeamInitials = fixture.getTeamInitials(0);
            }
                // showResult alone chooses between the two cards. True shows mboundView5 and hides
                // mboundView3, false does the opposite, so exactly one of them is visible.
                if((dirtyFlags & 0x6L) != 0) {
                    if(fixtureShowResult) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read fixture.showResult() ? View.VISIBLE : View.GONE
                fixtureResultVisibility = fixtureShowResult ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0x6L) != 0) {
                if(!fixtureShowResult) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // Index 1 is the away side and index 0 the home side, matching getTeamInitials(1)
                // and (0) and the crest indices below. getFromList yields null for an index past
                // the list's end, so a list with one entry gives a null away score.
                TeamDatum fixtureTeamDataGetFromListTeamData1Index1 = null;
                TeamDatum fixtureTeamDataGetFromListTeamData1Index0 = null;
                if (fixtureTeamData != null) {
                    // read getFromList(fixture.teamData, 1)
                    fixtureTeamDataGetFromListTeamData1Index1 = getFromList(fixtureTeamData, 1);
                    // read getFromList(fixture.teamData, 0)
                    fixtureTeamDataGetFromListTeamData1Index0 = getFromList(fixtureTeamData, 0);
                }

                boolean fixturePeriodEqualsFullTime = false;

                // Only the exact, case-sensitive string FullTime counts. A null period or any
                // other value keeps the normal score background and the medium text colour.
                if (fixturePeriod != null) {
                    // read fixture.period.equals(\"FullTime\")
                    fixturePeriodEqualsFullTime = fixturePeriod.equals("FullTime");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(fixturePeriodEqualsFullTime) {
                        dirtyFlags |= 0x4140L;
                }
                else {
                        dirtyFlags |= 0x20a0L;
                }
            }


                // read fixture.getTeamInitials(0).length()
                int fixtureHomeInitialsLength = 0;
                // Null home initials count as length 0, so they fall to the larger font.
                if (homeTeamInitials != null) {
                    fixtureHomeInitialsLength = homeTeamInitials.length();
                }


                // read fixture.showResult() ? View.GONE : View.VISIBLE
                fixtureLiveVisibility = fixtureShowResult ? android.view.View.GONE : android.view.View.VISIBLE;

                // read fixture.period.equals(\"FullTime\") ? @color/content_widget_match_score_bg_result : @color/content_widget_match_score_bg
                resultBackgroundColor = getColorFromResource(mboundView5, fixturePeriodEqualsFullTime ? R.color.content_widget_match_score_bg_result : R.color.content_widget_match_score_bg);
                // read fixture.period.equals(\"FullTime\") ? @color/content_widget_match_score_text_result : @color/content_widget_match_medium_text
                fixtureHomeScoreTextColor = getColorFromResource(homeScore, fixturePeriodEqualsFullTime ? R.color.content_widget_match_score_text_result : R.color.content_widget_match_medium_text);
                // read fixture.period.equals(\"FullTime\") ? @color/content_widget_match_score_text_result : @color/content_widget_match_medium_text
                fixtureAwayScoreTextColor = getColorFromResource(awayScore, fixturePeriodEqualsFullTime ? R.color.content_widget_match_score_text_result : R.color.content_widget_match_medium_text);

                // More than three characters switches to font_size_10, and three or fewer keep
                // font_size_24. For example, ABCD (length 4) gets the smaller size while ARS
                // (length 3) keeps the larger one. The away label applies the same rule inline to
                // getTeamInitials(1).
                boolean fixtureHomeInitialsLengthGt3 = false;

                // read fixture.getTeamInitials(0).length() > 3
                fixtureHomeInitialsLengthGt3 = (fixtureHomeInitialsLength) > (3);
            if((dirtyFlags & 0x6L) != 0) {
                if(fixtureHomeInitialsLengthGt3) {
                        dirtyFlags |= 0x40010L;
                }
                else {
                        dirtyFlags |= 0x20008L;
                }
            }

                // read getFromList(fixture.teamData, 1).score
                if (fixtureTeamDataGetFromListTeamData1Index1 != null) {
                    // A missing team entry leaves the score null, which the setText adapter shows
                    // as an empty label.
                    fixtureAwayScore = fixtureTeamDataGetFromListTeamData1Index1.getScore();
                }
                // read getFromList(fixture.teamData, 0).score
                if (fixtureTeamDataGetFromListTeamData1Index0 != null) {
                    fixtureHomeScore = fixtureTeamDataGetFromListTeamData1Index0.getScore();
                }

                // read fixture.getTeamInitials(0).length() > 3 ? @dimen/font_size_10 : @dimen/font_size_24
                homeTextSize = homeTeam.getResources().getDimension(fixtureHomeInitialsLengthGt3 ? R.dimen.font_size_10 : R.dimen.font_size_24);
                // read fixture.getTeamInitials(1).length() > 3 ? @dimen/font_size_10 : @dimen/font_size_24
                awayTextSize = awayTeam.getResources().getDimension((awayTeamInitials != null ? awayTeamInitials.length() : 0) > 3 ? R.dimen.font_size_10 : R.dimen.font_size_24);
        }
        // The crests and the kick-off time are loaded through Fixture helpers that receive the
        // fixture itself. These calls run whenever the mask matches, including when the fixture is
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

            // The crest index (1 away, 0 home) and the match_list_use_alt_crest resource flag are
            // passed to loadTeamCrest unchanged.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.awayCrest, fixture, 1, this.awayCrest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            this.awayScore.setTextColor(fixtureAwayScoreTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, fixtureAwayScore);
            // getDimension returns pixels, and this adapter applies the size in pixel units, so no
            // further scaling happens.
            TextViewBindingAdapter.setTextSize(this.awayTeam, awayTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeam, awayTeamInitials);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.homeCrest, fixture, 0, this.homeCrest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            this.homeScore.setTextColor(fixtureHomeScoreTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, fixtureHomeScore);
            TextViewBindingAdapter.setTextSize(this.homeTeam, homeTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeam, homeTeamInitials);
            // The kick-off text uses the featured_match_time_format string, while its colour is
            // set separately in the dark-mode block.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadKickoffTime(this.koTime, fixture, this.koTime.getResources().getString(R.string.featured_match_time_format));
            this.mboundView3.setVisibility(fixtureLiveVisibility);
            // The card's background follows the FullTime check while its visibility follows
            // showResult. The two flags are read independently.
            this.mboundView5.setCardBackgroundColor(resultBackgroundColor);
            this.mboundView5.setVisibility(fixtureResultVisibility);
        }
        // Only the team labels and kick-off time take dark-mode colours. The score colours come
        // from the FullTime check and ignore dark mode.
        if ((dirtyFlags & 0x5L) != 0) {

            this.awayTeam.setTextColor(awayTeamTextColor);
            this.homeTeam.setTextColor(homeTeamTextColor);
            this.koTime.setTextColor(koTimeTextColor);
        }
    }
}
