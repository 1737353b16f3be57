/*
 * Client screen for writing in or reading a PADD, laid out like the book editor. The constructor
 * copies the stored fields out of the stack. m_7856_ builds a lone Done button for a read-only
 * PADD, or else Sign/Done and Finalize/Cancel pairs, and updateButtonVisibility shows one pair or
 * the other as isSigning changes. The key and char handlers edit the current page, or the title
 * while signing, and send each edit through insertText or setCurrentPageText, which mark the edit
 * as modified. Rendering draws the texture, then either the signing view or the wrapped current
 * page with a blinking cursor.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundEditPaddPacket;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The PADD editor, opened by PaddItem. It works on the item's "BlockEntityTag" (the tag the placed PaddBlockEntity
 * loads): "pages" (a list of strings), "title", "author" and "readonly". Pages are typed at the end of the current page
 * and turned with the page buttons; "Sign" asks for a title and locks the PADD (readonly) with the player as author.
 * Changes are kept on the client stack and sent to the server with ServerboundEditPaddPacket, which stores them on the
 * PADD in the main hand, or else in the off hand.
 */
@OnlyIn(Dist.CLIENT)
public class GuiPaddScreen extends Screen {
	public static final ResourceLocation padd_screen = new ResourceLocation("stm", "textures/gui/padd_screen.png");
	private static final int IMAGE_WIDTH = 192;
	private static final int IMAGE_HEIGHT = 192;
	private static final int TEXT_LEFT = 36;
	/**
	 * The text area inside the 192x192 image is at left 36 and top 32, 114 wide and 128 high, in
	 * GUI pixels. splitLines wraps to this width, and insertText refuses text whose wrapped lines
	 * would overflow this height.
	 */
	private static final int TEXT_TOP = 32;
	private static final int TEXT_WIDTH = 114;
	private static final int TEXT_HEIGHT = 128;
	/**
	 * pageForward stops adding pages at MAX_PAGES. insertText caps each page at MAX_PAGE_LENGTH
	 * characters, and typing stops the title at MAX_TITLE_LENGTH.
	 */
	private static final int MAX_PAGES = 100;
	private static final int MAX_PAGE_LENGTH = 1024;
	private static final int MAX_TITLE_LENGTH = 16;
	private static final int TEXT_COLOR = 0xFFFFFF;
	/**
	 * GLFW key codes, compared against keyCode in m_7933_.
	 */
	private static final int KEY_BACKSPACE = 259;
	private static final int KEY_ENTER = 257;
	private static final int KEY_KP_ENTER = 335;
	private static final int KEY_PAGE_UP = 266;
	private static final int KEY_PAGE_DOWN = 267;

	private final Player editingPlayer;
	private final ItemStack paddStack;
	private final List<String> pages = Lists.newArrayList();
	private String title = "";
	private String author = "";
	private final boolean readonly;
	/**
	 * Lets Done skip saving when nothing was edited; signing saves either way.
	 */
	private boolean isModified;
	private boolean isSigning;
	private int currentPage;
	/**
	 * Counts client ticks to drive the cursor blink.
	 */
	private int frameTick;
	private PaddChangePageButton forwardButton;
	private PaddChangePageButton backButton;
	private Button doneButton;
	private Button signButton;
	private Button finalizeButton;
	private Button cancelButton;

	// The hand is not needed here: the server stores the edit on the held PADD, main hand first (ServerboundEditPaddPacket)
	public GuiPaddScreen(Player player, ItemStack itemStack, InteractionHand hand) {
		super(Component.m_237115_("block.stm.padd"));
		this.editingPlayer = player;
		this.paddStack = itemStack;

		CompoundTag compound = itemStack.m_41737_("BlockEntityTag");
		if (compound != null) {
			// Tag type 8 is the NBT string type, so only string entries are read as pages.
			ListTag listtag = compound.m_128437_("pages", 8);
			for (int i = 0; i < listtag.size(); ++i) {
				this.pages.add(listtag.m_128778_(i));
			}
			this.title = compound.m_128461_("title");
			this.author = compound.m_128461_("author");
			this.readonly = compound.m_128471_("readonly");
		} else {
			this.readonly = false;
		}

		// There is always at least one page, so currentPage 0 is valid from the start.
		if (this.pages.isEmpty()) {
			this.pages.add("");
		}
	}

	@Override
	protected void m_7856_() {
		// Left edge that centres the 192-pixel-wide image on the screen.
		int left = (this.f_96543_ - IMAGE_WIDTH) / 2;

		if (this.readonly) {
			// A read-only PADD only gets Done, which closes the screen without saving.
			this.doneButton = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), (button) -> {
				this.f_96541_.m_91152_((Screen) null);
			}).m_252987_(this.f_96543_ / 2 - 100, IMAGE_HEIGHT + 4, 200, 20).m_253136_());
		} else {
			this.signButton = this.m_142416_(Button.m_253074_(Component.m_237115_("book.signButton"), (button) -> {
				this.isSigning = true;
				this.updateButtonVisibility();
			}).m_252987_(this.f_96543_ / 2 - 100, IMAGE_HEIGHT + 4, 98, 20).m_253136_());
			this.doneButton = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), (button) -> {
				this.saveChanges(false);
				this.f_96541_.m_91152_((Screen) null);
			}).m_252987_(this.f_96543_ / 2 + 2, IMAGE_HEIGHT + 4, 98, 20).m_253136_());
			this.finalizeButton = this.m_142416_(Button.m_253074_(Component.m_237115_("book.finalizeButton"), (button) -> {
				this.signAndClose();
			}).m_252987_(this.f_96543_ / 2 - 100, IMAGE_HEIGHT + 4, 98, 20).m_253136_());
			this.cancelButton = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), (button) -> {
				this.isSigning = false;
				this.updateButtonVisibility();
			}).m_252987_(this.f_96543_ / 2 + 2, IMAGE_HEIGHT + 4, 98, 20).m_253136_());
		}

		this.forwardButton = this.m_142416_(new PaddChangePageButton(left + 116, 159, true, (button) -> {
			this.pageForward();
		}, true));
		this.backButton = this.m_142416_(new PaddChangePageButton(left + 43, 159, false, (button) -> {
			this.pageBack();
		}, true));

		this.updateButtonVisibility();
	}

	private void updateButtonVisibility() {
		this.backButton.f_93624_ = !this.isSigning && this.currentPage > 0;
		// Forward shows when there is a later page, or when an editable PADD can still grow. For
		// example, on the last of 3 pages it still shows, and a press adds a fourth page.
		this.forwardButton.f_93624_ = !this.isSigning && (this.currentPage < this.pages.size() - 1 || (!this.readonly && this.pages.size() < MAX_PAGES));
		if (!this.readonly) {
			this.signButton.f_93624_ = !this.isSigning;
			this.doneButton.f_93624_ = !this.isSigning;
			this.finalizeButton.f_93624_ = this.isSigning;
			// Finalize shows while signing but stays inactive until the title has a character that
			// is not blank.
			this.finalizeButton.f_93623_ = !this.title.trim().isEmpty();
			this.cancelButton.f_93624_ = this.isSigning;
		}
	}

	private void pageBack() {
		if (this.currentPage > 0) {
			--this.currentPage;
		}
		this.updateButtonVisibility();
	}

	// Past the last page an editable PADD gets a new, empty page
	private void pageForward() {
		if (this.currentPage < this.pages.size() - 1) {
			++this.currentPage;
		} else if (!this.readonly && this.pages.size() < MAX_PAGES) {
			this.pages.add("");
			++this.currentPage;
			// A new blank page counts as an edit. saveChanges trims trailing blank pages again
			// before writing.
			this.isModified = true;
		}
		this.updateButtonVisibility();
	}

	@Override
	public void m_86600_() {
		super.m_86600_();
		++this.frameTick;
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Base handling comes first. The page keys then work in every mode except signing, and
		// they run the buttons' handlers, so pageBack and pageForward apply their own bounds.
		if (super.m_7933_(keyCode, scanCode, modifiers)) {
			return true;
		}
		if (!this.isSigning && keyCode == KEY_PAGE_UP) {
			this.backButton.m_5691_();
			return true;
		}
		if (!this.isSigning && keyCode == KEY_PAGE_DOWN) {
			this.forwardButton.m_5691_();
			return true;
		}
		// A read-only PADD takes no more key input past the page keys.
		if (this.readonly) {
			return false;
		}
		if (this.isSigning) {
			if (keyCode == KEY_BACKSPACE) {
				if (!this.title.isEmpty()) {
					this.title = this.title.substring(0, this.title.length() - 1);
					this.updateButtonVisibility();
				}
				return true;
			}
			if (keyCode == KEY_ENTER || keyCode == KEY_KP_ENTER) {
				// Enter signs only when the title has a character that is not blank, which matches
				// the Finalize button's active state.
				if (!this.title.trim().isEmpty()) {
					this.signAndClose();
				}
				return true;
			}
			return false;
		}
		if (keyCode == KEY_BACKSPACE) {
			String page = this.getCurrentPageText();
			if (!page.isEmpty()) {
				// Removes one character, which can be a newline, so it can join a line back onto
				// the one above.
				this.setCurrentPageText(page.substring(0, page.length() - 1));
			}
			return true;
		}
		if (keyCode == KEY_ENTER || keyCode == KEY_KP_ENTER) {
			this.insertText("\n");
			return true;
		}
		return false;
	}

	@Override
	public boolean m_5534_(char codePoint, int modifiers) {
		if (super.m_5534_(codePoint, modifiers)) {
			return true;
		}
		// Characters are filtered before they go to either the title or the page.
		if (this.readonly || !isAllowedCharacter(codePoint)) {
			return false;
		}
		if (this.isSigning) {
			// The title stops at 16 characters; further characters are consumed but dropped.
			if (this.title.length() < MAX_TITLE_LENGTH) {
				this.title = this.title + codePoint;
				this.updateButtonVisibility();
			}
			return true;
		}
		this.insertText(Character.toString(codePoint));
		return true;
	}

	private static boolean isAllowedCharacter(char character) {
		// Rejects the section sign (167, the Minecraft formatting prefix), control characters
		// below space, and DEL (127).
		return character != 167 && character >= ' ' && character != 127;
	}

	// Appends to the current page if the text still fits on it
	private void insertText(String text) {
		String page = this.getCurrentPageText() + text;
		if (page.length() <= MAX_PAGE_LENGTH && this.splitLines(page).size() * this.f_96547_.f_92710_ <= TEXT_HEIGHT) {
			this.setCurrentPageText(page);
		}
	}

	private String getCurrentPageText() {
		// An index out of range gives an empty string instead of throwing.
		return this.currentPage >= 0 && this.currentPage < this.pages.size() ? this.pages.get(this.currentPage) : "";
	}

	private void setCurrentPageText(String text) {
		if (this.currentPage >= 0 && this.currentPage < this.pages.size()) {
			this.pages.set(this.currentPage, text);
			this.isModified = true;
		}
	}

	// Breaks the page into lines no wider than the text area, at spaces where it can
	private List<String> splitLines(String text) {
		List<String> lines = Lists.newArrayList();
		// The limit -1 keeps trailing empty strings, so a page that ends in a newline still yields
		// its empty last line.
		for (String paragraph : text.split("\n", -1)) {
			String rest = paragraph;
			// The do-while gives at least one line per paragraph, even an empty one.
			do {
				int end = rest.length();
				// Shrinks the cut until the prefix fits the width, but never below one character,
				// so a single glyph that is too wide still moves the loop on.
				while (end > 1 && this.f_96547_.m_92895_(rest.substring(0, end)) > TEXT_WIDTH) {
					--end;
				}
				if (end < rest.length()) {
					// A cut in the middle of a word backs up to just after the last space before
					// it. A space at index 0 is ignored, so the line cannot come out empty. For
					// example, "hello world" that overflows inside "world" breaks into "hello "
					// and "world".
					int space = rest.lastIndexOf(' ', end - 1);
					if (space > 0) {
						end = space + 1;
					}
				}
				lines.add(rest.substring(0, end));
				rest = rest.substring(end);
			} while (!rest.isEmpty());
		}
		return lines;
	}

	private void signAndClose() {
		// The author is the player's display name as a plain string at the moment of signing.
		this.author = this.editingPlayer.m_7755_().getString();
		this.saveChanges(true);
		this.f_96541_.m_91152_((Screen) null);
	}

	// Stores the pages (and, when signing, the title, the author and the lock) on the stack and sends them to the server
	private void saveChanges(boolean sign) {
		// Done with no edits writes and sends nothing.
		if (!this.isModified && !sign) {
			return;
		}
		// Trailing empty pages are dropped, but one page always stays: ["a", "", ""] saves as
		// ["a"], and [""] stays [""].
		while (this.pages.size() > 1 && this.pages.get(this.pages.size() - 1).isEmpty()) {
			this.pages.remove(this.pages.size() - 1);
		}

		ListTag listtag = new ListTag();
		for (String page : this.pages) {
			listtag.add(StringTag.m_129297_(page));
		}
		CompoundTag compound = new CompoundTag();
		compound.m_128365_("pages", listtag);
		compound.m_128359_("title", this.title.trim());
		compound.m_128359_("author", this.author);
		// readonly is true only for a signed save. Title and author are written on every save,
		// with the title trimmed.
		compound.m_128379_("readonly", sign);

		// The local stack gets the same compound that goes to the server, so the open client copy
		// matches what was sent.
		this.paddStack.m_41700_("BlockEntityTag", compound);
		PacketHandler.sendToServer(new ServerboundEditPaddPacket(compound));
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		int left = (this.f_96543_ - IMAGE_WIDTH) / 2;
		guiGraphics.m_280218_(padd_screen, left, 2, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

		// The cursor shows for 6 ticks and hides for 6, and it is never shown on a read-only PADD.
		boolean showCursor = !this.readonly && this.frameTick / 6 % 2 == 0;
		if (this.isSigning) {
			Component editTitle = Component.m_237115_("book.editTitle");
			// Centres the text in the 114-pixel text area by halving the width that is left over.
			guiGraphics.m_280430_(this.f_96547_, editTitle, left + TEXT_LEFT + (TEXT_WIDTH - this.f_96547_.m_92895_(editTitle.getString())) / 2, TEXT_TOP + 2, TEXT_COLOR);
			String titleText = this.title + (showCursor ? "_" : "");
			guiGraphics.m_280430_(this.f_96547_, Component.m_237113_(titleText), left + TEXT_LEFT + (TEXT_WIDTH - this.f_96547_.m_92895_(titleText)) / 2, TEXT_TOP + 18, TEXT_COLOR);
			Component byAuthor = Component.m_237110_("book.byAuthor", this.editingPlayer.m_7755_().getString());
			guiGraphics.m_280430_(this.f_96547_, byAuthor, left + TEXT_LEFT + (TEXT_WIDTH - this.f_96547_.m_92895_(byAuthor.getString())) / 2, TEXT_TOP + 30, TEXT_COLOR);
			// The warning is wrapped with the same splitLines, so it fits the text area width.
			List<String> warning = this.splitLines(Component.m_237115_("book.finalizeWarning").getString());
			for (int i = 0; i < warning.size(); ++i) {
				guiGraphics.m_280430_(this.f_96547_, Component.m_237113_(warning.get(i)), left + TEXT_LEFT, TEXT_TOP + 50 + i * this.f_96547_.f_92710_, TEXT_COLOR);
			}
		} else {
			Component pageIndicator = Component.m_237110_("book.pageIndicator", this.currentPage + 1, this.pages.size());
			// The page indicator is right-aligned so that it ends 44 pixels in from the image's
			// right edge.
			guiGraphics.m_280430_(this.f_96547_, pageIndicator, left - this.f_96547_.m_92895_(pageIndicator.getString()) + IMAGE_WIDTH - 44, 18, TEXT_COLOR);
			// The cursor is added before wrapping, so it wraps just like typed text.
			List<String> lines = this.splitLines(this.getCurrentPageText() + (showCursor ? "_" : ""));
			for (int i = 0; i < lines.size(); ++i) {
				guiGraphics.m_280430_(this.f_96547_, Component.m_237113_(lines.get(i)), left + TEXT_LEFT, TEXT_TOP + i * this.f_96547_.f_92710_, TEXT_COLOR);
			}
		}

		// The page buttons sit on the PADD image, so draw them again on top of it
		this.forwardButton.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.backButton.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
	}
}
