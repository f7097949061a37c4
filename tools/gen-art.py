#!/usr/bin/env python3
# Placeholder art and sounds: writes src/main/assets/*.png (every image name the game can ask for),
# src/main/res/drawable/*.png, src/main/res/raw/*, and assets/NanumGothicBold.otf.
# Standard library only. Run from the repository root: python3 tools/gen-art.py
import glob, hashlib, os, re, shutil, struct, sys, zlib
import xml.etree.ElementTree as ET

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')

# 3x5 pixel font, rows top to bottom, 3 bits each
FONT = {
	'A': '010101111101101', 'B': '110101110101110', 'C': '011100100100011', 'D': '110101101101110',
	'E': '111100110100111', 'F': '111100110100100', 'G': '011100101101011', 'H': '101101111101101',
	'I': '111010010010111', 'J': '001001001101010', 'K': '101101110101101', 'L': '100100100100111',
	'M': '101111111101101', 'N': '110101101101101', 'O': '010101101101010', 'P': '110101110100100',
	'Q': '010101101110011', 'R': '110101110101101', 'S': '011100010001110', 'T': '111010010010010',
	'U': '101101101101111', 'V': '101101101101010', 'W': '101101111111101', 'X': '101101010101101',
	'Y': '101101010010010', 'Z': '111001010100111', '0': '111101101101111', '1': '010110010010111',
	'2': '110001010100111', '3': '110001010001110', '4': '101101111001001', '5': '111100110001110',
	'6': '011100111101111', '7': '111001010010010', '8': '111101111101111', '9': '111101111001110',
	'+': '000010111010000', ',': '000000000010100', '-': '000000111000000', '.': '000000000000010',
	'/': '001001010100100', ':': '000010000010000', ' ': '000000000000000', '%': '101001010100101',
}


def png(path, w, h, rows):
	"""rows: list of h bytearrays, each w*4 bytes RGBA."""
	raw = b''.join(b'\x00' + bytes(r) for r in rows)
	def chunk(t, d):
		return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
	data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + \
		chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
	with open(path, 'wb') as f:
		f.write(data)


def colour(name):
	d = hashlib.md5(name.encode()).digest()
	return [64 + d[0] % 160, 64 + d[1] % 160, 64 + d[2] % 160]


def text(rows, w, h, word, ink, scale):
	word = word.upper()[:max(1, (w - 2) // (4 * scale))]
	tw = len(word) * 4 * scale - scale
	x0, y0 = max(0, (w - tw) // 2), max(0, (h - 5 * scale) // 2)
	for i, ch in enumerate(word):
		bits = FONT.get(ch, FONT[' '])
		for b in range(15):
			if bits[b] == '1':
				for dy in range(scale):
					for dx in range(scale):
						x, y = x0 + i * 4 * scale + (b % 3) * scale + dx, y0 + (b // 3) * scale + dy
						if x < w and y < h:
							rows[y][x * 4:x * 4 + 4] = bytes(ink + [255])


def image(path, w, h, rgb, word=None, shape='rect', alpha=255):
	fill, edge = bytes(rgb + [alpha]), bytes([v // 2 for v in rgb] + [alpha])
	rows = []
	for y in range(h):
		if shape == 'oval':
			dy = (y + 0.5 - h / 2) / (h / 2)
			half = int(round((w / 2) * max(0.0, 1 - dy * dy) ** 0.5))
			r = bytearray(4 * (w // 2 - half)) + bytearray(fill * (2 * half)) + bytearray(4 * (w - w // 2 - half))
			r = r[:w * 4] + bytearray(max(0, w * 4 - len(r)))
		elif y == 0 or y == h - 1 or alpha == 0:
			r = bytearray((edge if alpha else fill) * w)
		else:
			r = bytearray(edge + fill * (w - 2) + edge) if w > 1 else bytearray(edge)
		rows.append(r)
	if word:
		text(rows, w, h, word, [255, 255, 255] if sum(rgb) < 400 else [0, 0, 0], max(1, min(h // 7, w // (4 * len(word) + 1), 4)))
	png(path, w, h, rows)


def charmap(path, cw, ch, rgb, scale):
	"""One row of glyph cells from '+' to ':' (the label helper's start char is '+')."""
	chars = [chr(c) for c in range(ord('+'), ord(':') + 1)]
	w = cw * len(chars)
	rows = [bytearray(w * 4) for _ in range(ch)]
	for i, c in enumerate(chars):
		bits = FONT[c]
		x0, y0 = i * cw + (cw - 3 * scale) // 2, (ch - 5 * scale) // 2
		for b in range(15):
			if bits[b] == '1':
				for dy in range(scale):
					for dx in range(scale):
						x, y = x0 + (b % 3) * scale + dx, y0 + (b // 3) * scale + dy
						rows[y][x * 4:x * 4 + 4] = bytes(rgb + [255])
	png(path, w, ch, rows)


CHARMAPS = {'item_number': (6, 8), 'item_number_s': (6, 8), 'top_number': (8, 10), 'avatar_number': (6, 9),
	'avatar_number_black': (6, 9)}


def kind(base):
	"""(width, height, shape, word) at 1x for a name without .png / -hd / gw_."""
	n = base
	low = n.lower()
	button = re.search(r'(_[nctTd]$|_c_|_n_|btn|button|^m_\d+_|^tap_|^arrow)', n) is not None
	word = re.sub(r'(^btn_|^tap_|_button|button_|_btn|btn|_[nctTd]$|_c_|_n_|_profile$)', '', n).replace('_', '')
	# bars and list rows that the code lays out at a fixed size: the movie book's name bar from
	# x 153.5 to the close button, a mailbox row in the 430-wide list that shows four rows, a free
	# coin placed at x 155 to 450 on the 480-wide screen (MyBookScene, MyBookProfileScene)
	fixed = {'movie_book_name_top': (310, 40), 'mailbox_list_bg': (430, 58), 'free_coin_bg': (30, 30)}
	# the top bar's star, coin, cash and energy boxes, each placed after the one before from x 45
	# with gaps 8, 15 and 14, end at x 437, before the menu button at x 445 (TopStatusLayer)
	for box, w in (('star', 70), ('coin', 95), ('cash', 80)):
		fixed[box + '_bg'] = fixed['vn_main_top_' + box] = (w, 24)
	fixed['energy_bg_b'] = (110, 24)
	# inside the energy box: its icon at x 0, the bar from x 18 and the bar's end cap
	fixed.update({'energy_up': (18, 24), 'energy_bar2': (88, 8), 'energy_top': (4, 8)})
	# a present row in the 450 x 160 Get and Sent lists, which show two and more, the divider
	# under it, the cover of a gift taken, and the sent mark at x 270 (PresentScene)
	for row in ('free_giftbox', 'cash_giftbox', 'sent_giftbox'):
		fixed[row] = fixed[row + '_t'] = (440, 60)
	fixed.update({'present_list_bottom': (440, 2), 'get_present_bg_block': (440, 60), 'sent_gift': (40, 40)})
	# rows of the movie book's 350-wide lists, as wide as its name bar: a friend row with the visit
	# button at its right end (MyBookFriendScene), a feed row with its name, two lines of text above
	# the date at y 20 and its frame (MyBookScene), and the divider under either
	fixed.update({'moviebook_friends': (310, 50), 'feeds_bg': (310, 95), 'dam_frame': (310, 95), 'feed_bottom': (310, 2)})
	if low in fixed:
		return fixed[low] + ('rect', None)
	if re.match(r'^story\d+G?_\d+_\d+$', n) or re.search(r'background|^bg_|intro_bg|story_full|^loading|air_loading|gameover|'
			r'scene_error|splash|login_bg|^ani_bg\d|chat_story_bg|setting_bg|profile_bg|present_bg|_map$|^grade$|^ui$|'
			r'^picto$|logo|wimo|closet_opaque|intro_real|_list_bg$|moviebook_.*background|friends_list_background$', low):
		return 480, 320, 'rect', None
	if re.search(r'_R(2|angry|sad|happy|surprise)?$', n):
		return 100, 200, 'oval', None
	if re.search(r'_bg_R$', n):
		return 100, 120, 'oval', None
	if low == 'event_ment_btn_bg':
		# the whole screen is the talk's "next" button (EventLayer.Formal_talk_end)
		return 480, 320, 'rect', None
	if low == 'dailygiftitembg':
		# seven day slots side by side from x 39 with 2 apart (MainScene.DailGiftPopup)
		return 56, 60, 'rect', None
	if re.search(r'item_bg|home_item_bg|agency_item_bg|^home_rest|gift_bg|_lock_bg|hairColor_bg', low):
		return 90, 110, 'rect', None
	# the left panel under the top bar (scenes centre their popups in it) and the status panel beside it
	if low == 'main_frame_left':
		return 337, 287, 'rect', None
	if low == 'main_frame_right':
		return 143, 287, 'rect', None
	if re.search(r'frame_top|top_ui|top_bar|_top$|topbar|main_frame|make_frame|npc_bottom_bar|_under$|feed_bottom', low):
		return 480, 40, 'rect', None
	if re.search(r'frame_left|frame_right|black_side', low):
		return 40, 320, 'rect', None
	if re.match(r'^pop_(coin|cash)$', low):
		# the coin or cash picture inside a reward popup, placed by its width (MainScene.DailGiftPopup)
		return 50, 50, 'oval', None
	if re.match(r'^close', low):
		# close buttons sit near a popup's top right corner
		return 40, 40, 'rect', 'close'
	if not button and re.search(r'pop|balloon|event_ment$|dam_frame|state_box|mail_box_frame|levelup', low):
		return 300, 200, 'rect', None
	if button:
		if re.match(r'^(main_|gw_|venus_|vn_)', n) and not re.search(r'menu|small|plus', low):
			return 80, 80, 'rect', word
		if 'plus' in low:
			# the top bar's plus buttons overhang their 24-high box's right end by half (TopStatusLayer)
			return 24, 24, 'rect', word
		return 60, 30, 'rect', word
	if re.search(r'^icon_|^medal|^mini_|^ani_|^combo|_icon|^level\d', low):
		return 20, 20, 'oval', None
	if re.search(r'_bg|_bar', low):
		return 120, 24, 'rect', None
	if re.search(r'^(skin|hair|top|pant|one|shoes|acc|bag|pet|item_|beauty|acting|home|daily|present|cash_|coin_|shop|'
			r'winter_|summer_|quest|air_ticket)', low):
		return 50, 50, 'rect', None
	npc = re.match(r'^[a-z]+(_[a-z]+)?(_g|_v)?(_angry|_sad|_smile|_happy|_surprise|_angr[y]?)?$', n)
	if npc and not button:
		return 100, 200, 'oval', None
	return 40, 40, 'rect', None


def names_from_code():
	found = set()
	for f in glob.glob(SRC + '/**/*.java', recursive=True):
		for m in re.findall(r'"([A-Za-z0-9_\-]+\.png)"', open(f, encoding='utf-8').read()):
			found.add(m[:-4])
	found.discard('')
	return found


def names_from_tables():
	n = set()
	tables = {}
	for f in glob.glob(RES + '/xml/*.xml'):
		tables[os.path.basename(f)[:-4]] = ET.parse(f).getroot()
	for t, root in tables.items():
		for it in root.iter('item'):
			g = lambda k: (it.findtext(k) or '').strip()
			for k in ('item_img_normal', 'item_img_touch', 'quest_image'):
				if g(k).endswith('.png'):
					n.add(g(k)[:-4])
			iid = g('itemid')
			if iid:
				n.add(iid)
				if t.startswith('cloth_item') or t.startswith('beauty_item'):
					n.add(iid + '_R')
				if iid.startswith('hair'):
					n.add(iid + '_bg_R')
				if iid.startswith('skin'):
					for s in ('2', 'angry', 'sad', 'happy', 'surprise'):
						n.add(iid + '_R' + s)
				if t == 'present_item':
					n.add(iid + '_dp')
				if t.startswith('home_item'):
					n.add('bg_avatar_home' + g('level'))
			st = g('status')
			if t.startswith('story_talk_item') and st and st != '-':
				for part in st.split(','):
					p = part.split('_')
					suffix = {'story_talk_item': '', 'story_talk_itemg': 'G'}.get(t)
					n.add(p[0] if suffix is None else '%s%s_%s_%s' % (g('storyid'), suffix, p[1], p[2]))
	return n


def names_built():
	n = set()
	n.update('combo%d' % i for i in range(11))
	n.update('hair%d' % i for i in range(17))
	n.update('skin%d' % i for i in range(1, 11))
	for w in ('coin', 'cash'):
		n.update('%s_%d' % (w, i) for i in range(0, 7))
	for s in ('skin8', 'skin10'):
		n.update([s + '_R', s + '_R2', s + '_Rangry', s + '_Rsad', s + '_Rhappy', s + '_Rsurprise'])
	for f in ('hair0', 'hair22', 'hair38'):
		n.update([f + '_R', f + '_bg_R'])
	n.update(x + '_R' for x in ('top0', 'pant0', 'shoes0', 'one8', 'one34', 'shoes24', 'acc8', 'bag8', 'pet1'))
	n.update('Level%d' % i for i in range(1, 9))
	n.update('bg_avatar_home%d' % i for i in range(1, 6))
	return n


def make_assets():
	os.makedirs(ASSETS, exist_ok=True)
	for f in glob.glob(ASSETS + '/*.png') + [os.path.join(ASSETS, 'icon_coin')]:
		if os.path.exists(f):
			os.remove(f)
	names = names_from_code() | names_from_tables() | names_built()
	bases = set(re.sub(r'-hd$', '', re.sub(r'^gw_', '', x)) for x in names)
	bases.discard('')
	count = 0
	for b in sorted(bases):
		for gw in ('', 'gw_'):
			for hd in (1, 2):
				fn = '%s%s%s.png' % (gw, b, '-hd' if hd == 2 else '')
				path = os.path.join(ASSETS, fn)
				if b in CHARMAPS:
					cw, ch = CHARMAPS[b]
					charmap(path, cw * hd, ch * hd, [0, 0, 0] if 'black' in b else [255, 255, 255] if 'top' in b else [80, 40, 0], hd)
				else:
					w, h, shape, word = kind(b)
					rgb = colour(b)
					if gw:
						rgb = [min(255, rgb[0] + 40), rgb[1], max(0, rgb[2] - 40)]
					if re.search(r'_(c|t|T|d)$', b):
						rgb = [v * 2 // 3 for v in rgb]
					if b in ('blank', 'blankdot'):
						image(path, max(1, w // 40 * hd), max(1, h // 40 * hd), [0, 0, 0], alpha=0)
					else:
						image(path, w * hd, h * hd, rgb, word, shape)
				count += 1
	# asked for without an extension (PresentScene passes "icon_coin")
	shutil.copy(os.path.join(ASSETS, 'icon_coin.png'), os.path.join(ASSETS, 'icon_coin'))
	font = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'
	if os.path.exists(font):
		shutil.copy(font, os.path.join(ASSETS, 'NanumGothicBold.otf'))
	else:
		print('no font at %s: install fonts-dejavu-core' % font)
	return count


def wav(path, ms=50, rate=8000):
	n = rate * ms // 1000
	data = b'\x80' * n
	with open(path, 'wb') as f:
		f.write(b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) +
			b'data' + struct.pack('<I', n) + data)


RAW = ['btn_press', 'btn_close', 'buy_item', 'lock', 'building_press', 'btn_press2', 'x_buzz', 'stat_up', 'o_buzz',
	'popup_normal', 'main_bgm', 'mail_send', 'get_mail', 'movie_success', 'lottery_win', 'lottery_fail', 'film', 'dugu1',
	'venus_bgm', 'movie_fail', 'icon_ani', 'get_star', 'garlic_bgm', 'energy_up', 'energy_maxup', 'doing_talk',
	'aud_pass', 'aud_fail', 'push', 'popup_event', 'airplain']


def make_res():
	raw = os.path.join(RES, 'raw')
	os.makedirs(raw, exist_ok=True)
	for n in RAW:
		wav(os.path.join(raw, n + '.wav'))
	for lang in ('en', 'kr'):
		with open(os.path.join(raw, 'picto_banner_default_%s.html' % lang), 'w') as f:
			f.write('<html><body><img src="picto_banner_default_img.png" width="100%"/></body></html>\n')
	image(os.path.join(raw, 'picto_banner_default_img.png'), 240, 45, colour('banner'), 'BANNER')
	dr = os.path.join(RES, 'drawable')
	os.makedirs(dr, exist_ok=True)
	image(os.path.join(dr, 'icon.png'), 48, 48, [200, 40, 80], 'MS')
	sizes = {'picto_logo_landscape': (240, 80, 'LOGO'), 'picto_logo_portrait': (120, 160, 'LOGO'),
		'picto_termsofuse_bg': (240, 160, None), 'picto_termsofuse_brige_line': (240, 2, None),
		'picto_banner_border_downtop': (240, 50, None), 'picto_banner_border_topdown': (240, 50, None)}
	for n in ('picto_banner_border_downtop', 'picto_banner_border_topdown', 'picto_banner_clip_button_downtop',
			'picto_banner_clip_button_topdown', 'picto_banner_close_button', 'picto_checkbox_off_btn',
			'picto_checkbox_on_btn', 'picto_logo_landscape', 'picto_logo_portrait', 'picto_notice_close_btn',
			'picto_optionbox_off_btn', 'picto_optionbox_on_btn', 'picto_termsofuse_bg', 'picto_termsofuse_brige_line',
			'picto_termsofuse_detail_btn') + tuple('picto_game_inspection_' + x for x in ('12age', '15age', 'crime',
			'demo', 'drugs', 'entire', 'fear', 'gambling', 'greed', 'swear', 'teenage_no', 'violence')):
		w, h, word = sizes.get(n, (32, 32, None))
		if word is None and h >= 16:
			word = re.sub(r'^picto_(game_inspection_|banner_)?', '', n).split('_')[0]
		image(os.path.join(dr, n + '.png'), w, h, colour(n), word)


if __name__ == '__main__':
	make_res()
	print('assets:', make_assets(), 'images')
