/*
 * Binds a Fixture to the hero match card. The constructor pulls each view from the inflated layout
 * into the parent's fields, and setting the fixture marks it dirty and asks for a rebind. On that
 * rebind, executeBindings takes a snapshot of the dirty bits and reads the fixture's teams,
 * scores, venue, status and flags. It turns the flags into visibility for the buttons and the
 * live-minute views. A separate dirty bit, set by invalidateAll, also covers the button icons,
 * which depend only on a resource boolean rather than on the fixture.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MediaAssets;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.widgets.MatchCountDownView;

import java.util.List;

public class ContentWidgetMatchItemHeroBindingImpl extends ContentWidgetMatchItemHeroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by ID rather than by tag go into slots 17 to 23 of the 24-slot bindings array.
     * Slots 0 to 16 hold the views that the binding writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 17);
        sViewsWithIds.put(R.id.customImage, 18);
        sViewsWithIds.put(R.id.card, 19);
        sViewsWithIds.put(R.id.container, 20);
        sViewsWithIds.put(R.id.result_container, 21);
        sViewsWithIds.put(R.id.pre_match_container, 22);
        sViewsWithIds.put(R.id.countdown, 23);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Plain view at slot 5 with no public field; its visibility follows the live flag, together
     * with matchMinutes.
     */
    @NonNull
    private final View mboundView5;

    public ContentWidgetMatchItemHeroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills an array of 24 views, indexed by
        // their binding tags and by the ID table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ContentWidgetMatchItemHeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, so only setFixture or
        // invalidateAll start a rebind. The order of the casts must match the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[12]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[13]
            , (AppCompatImageView) bindings[17]
            , (MaterialButton) bindings[14]
            , (MaterialButton) bindings[15]
            , (MaterialButton) bindings[16]
            , (MaterialCardView) bindings[19]
            , (LinearLayoutCompat) bindings[20]
            , (MatchCountDownView) bindings[23]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[18]
            , (AppCompatTextView) bindings[9]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[6]
            , (LinearLayoutCompat) bindings[22]
            , (LinearLayoutCompat) bindings[21]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[11]
            );
        // Tags are cleared on each view the binding writes to, after mapBindings has used them to
        // find the views.
        this.awayCrest.setTag(null);
        this.awayScore.setTag(null);
        this.awayTeam.setTag(null);
        this.buttonBuyTickets.setTag(null);
        this.buttonCustom.setTag(null);
        this.buttonMatchCentre.setTag(null);
        this.crest.setTag(null);
        this.date.setTag(null);
        this.homeCrest.setTag(null);
        this.homeScore.setTag(null);
        this.homeTeam.setTag(null);
        this.kickOff.setTag(null);
        this.matchMinutes.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.status.setTag(null);
        this.venue.setTag(null);
        // Marks the root as belonging to this binding, then forces a first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full rebind: it selects the icon block and, through the 0x3 mask,
                // the fixture block. Assigning rather than OR-ing replaces the all-ones starting
                // value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the fixture, and any other id returns false. A non-Fixture object
        // passed for id 6 fails the cast with a ClassCastException.
        if (6 == variableId) {
            setFixture((Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFixture(@Nullable Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            // Bit 0x1 marks only the fixture as changed, so the rebind it causes skips the icon
            // block.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 6 are notified before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Fixture mFixture = this.mFixture;

        String mFixtureMediaAssetsGetCustomLabel = null;
        int mFixtureCustomViewGoneViewVisible = 0;
        int mFixtureShowCustomButtonViewVisibleViewGone = 0;
        int mFixtureLiveViewVisibleViewGone = 0;
        int mFixtureShowBuyTicketsViewVisibleViewGone = 0;
        String matchMinutesText = null;
        String awayTeamInitials = null;
        String awayTeamScore = null;
        String homeTeamInitials = null;
        String homeTeamScore = null;
        String mFixtureVenue = null;
        String mFixtureStatus = null;

        // Resource booleans are read only on a full rebind, because they do not depend on the
        // fixture.
        if ((dirtyFlags & 0x2L) != 0) {
            // read @bool/match_button_show_icon
            boolean buttonCustomShowIcon = buttonCustom.getResources().getBoolean(R.bool.match_button_show_icon);
            boolean buttonBuyTicketsShowIcon = buttonBuyTickets.getResources().getBoolean(R.bool.match_button_show_icon);
            boolean buttonMatchCentreShowIcon = buttonMatchCentre.getResources().getBoolean(R.bool.match_button_show_icon);
            if((dirtyFlags & 0x2L) != 0) {
                if(buttonCustomShowIcon) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x2L) != 0) {
                if(buttonBuyTicketsShowIcon) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x2L) != 0) {
                if(buttonMatchCentreShowIcon) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Runs when the fixture changed (0x1) or on a full rebind (0x2). With a null fixture every
        // flag stays false and every string null, so the match centre button shows while the
        // custom, buy-tickets and live views are hidden.
        if ((dirtyFlags & 0x3L) != 0) {
                MediaAssets mFixtureMediaAssets = null;
                boolean mFixtureCustom = false;
                boolean mFixtureShowCustomButton = false;
                List<TeamDatum> mFixtureTeamData = null;
                boolean mFixtureLive = false;
                String mFixtureMatchMinute = null;
                boolean mFixtureShowBuyTickets = false;

                if (mFixture != null) {
                    // read mFixture.mediaAssets
                    mFixtureMediaAssets = mFixture.getMediaAssets();
                    // read mFixture.custom
                    mFixtureCustom = mFixture.getCustom();
                    // read mFixture.showCustomButton()
                    mFixtureShowCustomButton = mFixture.showCustomButton();
                    // read mFixture.teamData
                    mFixtureTeamData = mFixture.getTeamData();
                    // read mFixture.live
                    mFixtureLive = mFixture.isLive();
                    // read mFixture.venue
                    mFixtureVenue = mFixture.getVenue();
                    // read mFixture.matchMinute
                    mFixtureMatchMinute = mFixture.getMatchMinute();
                    // read mFixture.showBuyTickets
                    mFixtureShowBuyTickets = mFixture.showBuyTickets();
                    // read mFixture.status
                    mFixtureStatus = mFixture.getStatus();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(mFixtureCustom) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mFixtureShowCustomButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mFixtureLive) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mFixtureShowBuyTickets) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // customLabel stays null when the fixture or its media assets are missing, which
            // leaves the custom button without text.
            if (mFixtureMediaAssets != null) {
                // read mFixture.mediaAssets.customLabel
                mFixtureMediaAssetsGetCustomLabel = mFixtureMediaAssets.getCustomLabel();
            }
            // The mapping is inverted here: a custom fixture hides the match centre button, and a
            // non-custom one shows it.
            if(mFixtureCustom) {
                mFixtureCustomViewGoneViewVisible = View.GONE;
            } else {
                mFixtureCustomViewGoneViewVisible = View.VISIBLE;
            }
            if(mFixtureShowCustomButton) {
                mFixtureShowCustomButtonViewVisibleViewGone = View.VISIBLE;
            } else {
                mFixtureShowCustomButtonViewVisibleViewGone = View.GONE;
            }
            // The live flag drives both matchMinutes and mboundView5. The minute text built right
            // after this appends a suffix, so a match minute of "67" becomes "67' Mins".
            if(mFixtureLive) {
                mFixtureLiveViewVisibleViewGone = View.VISIBLE;
            } else {
                mFixtureLiveViewVisibleViewGone = View.GONE;
            }

                // read mFixture.matchMinute + '\' Mins'
                matchMinutesText = (mFixtureMatchMinute) + ("' Mins");
            if(mFixtureShowBuyTickets) {
                mFixtureShowBuyTicketsViewVisibleViewGone = View.VISIBLE;
            } else {
                mFixtureShowBuyTicketsViewVisibleViewGone = View.GONE;
            }

            // Team data is positional, with index 0 as home and index 1 as away. getFromList
            // returns null for an index past the end, so a one-entry list fills the home fields
            // and leaves the away initials and score null.
            TeamDatum awayTeamDatum = null;
            TeamDatum homeTeamDatum = null;
            if (mFixtureTeamData != null) {
                // read mFixture.teamData[1]
                awayTeamDatum = getFromList(mFixtureTeamData, 1);
                // read mFixture.teamData[0]
                homeTeamDatum = getFromList(mFixtureTeamData, 0);
            }
            if (awayTeamDatum != null) {
                awayTeamInitials = awayTeamDatum.getTeamNameInitials();
                awayTeamScore = awayTeamDatum.getScore();
            }
            if (homeTeamDatum != null) {
                homeTeamScore = homeTeamDatum.getScore();
                homeTeamInitials = homeTeamDatum.getTeamNameInitials();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The crest loader gets the team index (1 here, 0 for home) and a resource flag that
            // picks the alternate crest. It receives the fixture itself, which may be null.
            Fixture.loadTeamCrest(this.awayCrest, mFixture, 1, awayCrest.getResources().getBoolean(R.bool.match_centre_use_alt_crest));
            TextViewBindingAdapter.setText(this.awayScore, awayTeamScore);
            TextViewBindingAdapter.setText(this.awayTeam, awayTeamInitials);
            this.buttonBuyTickets.setVisibility(mFixtureShowBuyTicketsViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.buttonCustom, mFixtureMediaAssetsGetCustomLabel);
            this.buttonCustom.setVisibility(mFixtureShowCustomButtonViewVisibleViewGone);
            this.buttonMatchCentre.setVisibility(mFixtureCustomViewGoneViewVisible);
            // The logo, date and kick-off helpers take the fixture plus a variant or pattern
            // string. "EEE dd MMM" and "HH:mm" are the patterns they format with.
            Fixture.loadCompetitionLogo(this.crest, mFixture, "white", null);
            Fixture.loadFixtureDate(this.date, mFixture, "EEE dd MMM");
            Fixture.loadTeamCrest(this.homeCrest, mFixture, 0, homeCrest.getResources().getBoolean(R.bool.match_centre_use_alt_crest));
            TextViewBindingAdapter.setText(this.homeScore, homeTeamScore);
            TextViewBindingAdapter.setText(this.homeTeam, homeTeamInitials);
            Fixture.loadKickoffTime(this.kickOff, mFixture, "HH:mm");
            // matchMinutes and mboundView5 share one visibility value, so they appear and
            // disappear together.
            this.matchMinutes.setVisibility(mFixtureLiveViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.matchMinutes, matchMinutesText);
            this.mboundView5.setVisibility(mFixtureLiveViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.status, mFixtureStatus);
            TextViewBindingAdapter.setText(this.venue, mFixtureVenue);
        }
        // Runs only on a full rebind, so setFixture alone never touches the icons. When the
        // resource boolean is false, each icon is set to null rather than left as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            // icons are shown only when @bool/match_button_show_icon is set
            this.buttonBuyTickets.setIcon(buttonBuyTickets.getResources().getBoolean(R.bool.match_button_show_icon)
                    ? AppCompatResources.getDrawable(buttonBuyTickets.getContext(), R.drawable.ic_tickets) : null);
            this.buttonCustom.setIcon(buttonCustom.getResources().getBoolean(R.bool.match_button_show_icon)
                    ? AppCompatResources.getDrawable(buttonCustom.getContext(), R.drawable.ic_info) : null);
            this.buttonMatchCentre.setIcon(buttonMatchCentre.getResources().getBoolean(R.bool.match_button_show_icon)
                    ? AppCompatResources.getDrawable(buttonMatchCentre.getContext(), R.drawable.ic_ball) : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
