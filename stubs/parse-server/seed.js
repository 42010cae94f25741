// Stand-in for the crawler that fills the real backend: when the Post class is empty it loads a
// few boards, posts (dated relative to now, so the hot tabs see them) and images, each picture a
// plain solid-colour PNG made here.
const zlib = require('zlib');

function png(r, g, b) {
  const size = 64;
  const row = Buffer.alloc(1 + size * 3);
  for (let x = 0; x < size; x++) row.set([r, g, b], 1 + x * 3);
  const chunk = (type, data) => {
    const len = Buffer.alloc(4);
    len.writeUInt32BE(data.length);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(zlib.crc32(Buffer.concat([Buffer.from(type), data])));
    return Buffer.concat([len, Buffer.from(type), data, crc]);
  };
  const header = Buffer.alloc(13);
  header.writeUInt32BE(size, 0);
  header.writeUInt32BE(size, 4);
  header.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', header),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

const BOARDS = [
  ['pku', '未名鹊桥', '北京大学'],
  ['thu', '水木鹊桥', '清华大学'],
  ['fudan', '日月光华鹊桥', '复旦大学'],
];

const POSTS = [
  ['pku', true, '征友:喜欢读书和爬山的女生', '本人大三,喜欢读书、爬山和摄影。', 2, 5, 0, [240, 98, 146]],
  ['thu', false, '征友:会做饭的理工男', '清华研二,喜欢做饭和跑步。', 1, 12, 2, [66, 165, 245]],
  ['fudan', true, '征友:一起看展的你', '复旦本科生,周末常去美术馆。', 1, 3, 5, [171, 71, 188]],
  ['pku', false, '征友:爱打篮球的男生', '北大博士在读,每周打两次球。', 0, 8, 20, [255, 167, 38]],
];

module.exports = async function seed(Parse) {
  const count = await new Parse.Query('Post').count({ useMasterKey: true });
  if (count > 0) return;
  const opts = { useMasterKey: true };
  for (const [bbs, name, school] of BOARDS) {
    await new Parse.Object('BBS').save({ bbs, name, school }, opts);
  }
  const day = 24 * 3600 * 1000;
  for (const [bbs, female, title, content, priority, score, daysAgo, colour] of POSTS) {
    const cover = await new Parse.File('cover.png', { base64: png(...colour).toString('base64') }).save(opts);
    const post = await new Parse.Object('Post').save({
      bbs, female, title, content, priority, score, status: 1, author: bbs + '_user',
      url: 'http://localhost:1337/parse/health', date: new Date(Date.now() - daysAgo * day - 3600 * 1000),
      cover, click: 0, like: 0, save: 0, comment: 0, abuse: 0,
    }, opts);
    for (const shade of [colour, colour.map((c) => 255 - c)]) {
      const content = await new Parse.File('image.png', { base64: png(...shade).toString('base64') }).save(opts);
      await new Parse.Object('Image').save({ parent: post, content }, opts);
    }
  }
};
